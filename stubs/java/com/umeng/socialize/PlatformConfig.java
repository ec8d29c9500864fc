// Stand-in for Umeng Share (com.umeng.socialize, not served by any registry; a service stand-in): the app keys of
// the share platforms. A platform without a key cannot be shared to.
package com.umeng.socialize;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<String, String> sAppIds = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        sAppIds.put("weixin", appId);
    }

    public static void setQQZone(String appId, String appKey) {
        sAppIds.put("qq", appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sAppIds.put("sina", appKey);
    }

    static boolean isConfigured(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
            case WEIXIN_FAVORITE:
                return !TextUtils.isEmpty(sAppIds.get("weixin"));
            case QQ:
            case QZONE:
                return !TextUtils.isEmpty(sAppIds.get("qq"));
            default:
                return false;
        }
    }
}
