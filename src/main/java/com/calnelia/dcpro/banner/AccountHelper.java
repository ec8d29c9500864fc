package com.calnelia.dcpro.banner;

import android.app.Activity;

import com.hyphenate.chat.EMClient;
import com.orhanobut.hawk.Hawk;

/**
 * What belongs to the signed-in account beside the stored user and token (which the callers
 * clear themselves): the chat session and the anonymous token kept for the account.
 */
public class AccountHelper {

    private static final String KEY_TOKEN_ID = "com.calnelia.dcpro.utils.Constants_TokenId_Key";

    private AccountHelper() {
    }

    /**
     * 退出账号
     */
    public static void clearAccount(Activity activity) {
        clearUserInfo(activity);
    }

    /**
     * 清除账号信息: ends the chat session and drops the account's token.
     */
    public static void clearUserInfo(Activity activity) {
        if (EMClient.getInstance().getCurrentUser() != null) {
            EMClient.getInstance().logout(true, null);
        }
        Hawk.delete(KEY_TOKEN_ID);
    }
}
