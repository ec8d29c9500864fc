/*
 * Holds an address, region code and name pairs and three further strings as public fields, with no
 * logic.
 */
package com.calnelia.dcpro.bean.me.certifcation;

public class ManageUpdate {


    public String address;
    public String permit;
    public String people;
    public String scope;
    public String province;
    public String provinceName;
    public String city;
    public String cityName;
    public String area;
    public String areaName;
}
