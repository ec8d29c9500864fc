/*
 * Holds a user's identity fields and a set of further string fields, all public, with no logic.
 */
package com.calnelia.dcpro.bean.me.certifcation;

public class CertificationCenter {

    public String userId;
    public String idNo;
    public String realName;
    public String shiming;
    public String zhengxin;
    public String yingye;
    public String jingying;
    public String qiye;
    public String shebao;
    public String bankCard;
    public String farm;
    public String credit;
    public String zhima;
}
