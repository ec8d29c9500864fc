package com.calnelia.dcpro.banner;

import android.app.Activity;

import com.calnelia.dcpro.api.certification.UserRepository;
import com.hyphenate.chat.EMClient;
import com.orhanobut.hawk.Hawk;

import dc.framework.http.LoadingSubscriber;
import dc.framework.http.RxHelper;
import dc.framework.utils.StringUtils;

/**
 * What belongs to the signed-in account beside the stored user and token (which the callers
 * clear themselves): the chat session and the device's token. Once the account is gone the
 * device holds an anonymous token, as TokenService fetches one when no user is stored, so the
 * server no longer answers for the account.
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
     * 清除账号信息: ends the chat session and replaces the device's token by an anonymous one.
     */
    public static void clearUserInfo(Activity activity) {
        if (EMClient.getInstance().getCurrentUser() != null) {
            EMClient.getInstance().logout(true, null);
        }
        Hawk.delete(KEY_TOKEN_ID);
        RxHelper.toSubscribe(new UserRepository().getTokenId(), new LoadingSubscriber(activity.getApplicationContext()) {
            @Override
            protected void _onNext(Object o) {
                if (!StringUtils.isEmpty(o.toString())) {
                    Hawk.put(KEY_TOKEN_ID, o.toString());
                }
            }
        }, false);
    }
}
