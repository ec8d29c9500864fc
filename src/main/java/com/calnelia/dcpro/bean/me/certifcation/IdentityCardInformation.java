/*
 * Holds fields of an identity card result as public fields; idCardImgOppo and personPhotoURL are
 * typed Object and so accept any value.
 */
package com.calnelia.dcpro.bean.me.certifcation;

public class IdentityCardInformation {

    public String resultCode;
    public String resultMessage;
    public String birthday;
    public String name;
    public String idCardImg;
    public Object idCardImgOppo;
    public String issueAauthority;
    public Object personPhotoURL;
    public String sex;
    public String userId;
    public String address;
    public String idNo;
    public String validPeriod;
    public String nation;
}
