package com.calnelia.dcpro.bean.user;

import java.io.Serializable;

/**
 * Reply of app/pro/user/register. The client only stores it whole in Hawk and reads none of its
 * members, so none are declared; Gson skips the JSON members.
 */
public class UserRegisterDto implements Serializable {
}
