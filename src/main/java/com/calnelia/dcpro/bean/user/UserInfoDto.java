/*
 * Profile data with one nested UserAddressDto; the balances are doubles, while memberLevel and
 * empirical are ints.
 */
package com.calnelia.dcpro.bean.user;

public class UserInfoDto {
 public String phoneNo;
 public String headImg;
 public String userName;
 public UserAddressDto appUserAddressDTO;
 public int memberLevel;
 public double accountSum;
 public double usableSum;
 public String sex;
 public int empirical;
 public String gradeName;
 public String password;
}
