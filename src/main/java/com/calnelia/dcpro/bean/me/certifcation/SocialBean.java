/*
 * Holds account, password, type and region code and name pairs as public fields, with no logic.
 */
package com.calnelia.dcpro.bean.me.certifcation;

public class SocialBean {

    public String password;
    public String province;
    public String provinceName;
    public String area;
    public String areaName;
    public String city;
    public String cityName;
    public String type;
    public String account;
}
