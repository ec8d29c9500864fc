/*
 * Holds a private key, token id, nickname, two huanxin credential strings and the nested
 * UserInfoDto.
 */
package com.calnelia.dcpro.bean.user;

public class UserBean {
  public String privateKey;
  public UserInfoDto userInfoDTO;
  public String tokenId;
  public String nickName;
  public String huanxinUsername;
  public String huanxinPassword;
}
