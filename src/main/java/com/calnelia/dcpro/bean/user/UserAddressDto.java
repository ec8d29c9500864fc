package com.calnelia.dcpro.bean.user;

/**
 * addressId defaults to 0 when absent; other fields default to null.
 */
public class UserAddressDto {
    public int addressId;//地址id
    public String areaName;
    public String phone;//联系电话
    public String address;//地址
    public String flag;//标志
    public String postcode;//邮编
    public String provinceName;//省份名称
    public String cityName;//城市名称
    public String userName;//收货人
}
