/*
 * Plain holder of a user's profile fields, all public Strings, with no accessors and no
 * Serializable marker.
 */
package com.calnelia.dcpro.bean.me.information;

//中心返回用户信息
public class UserCenter {
    public String userId;
    public String headImg;
    public String userName;
    public String phoneNo;
    public String nickName;
    public String birthDay;
    public String sex;
    public String address;
    public String addressCount;
}
