// Stand-in for Umeng Share (com.umeng.socialize, not served by any registry; a service stand-in): the share
// platforms the app offers.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    WEIXIN_FAVORITE("微信收藏"),
    QQ("QQ"),
    QZONE("QQ空间");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /**
     * The platform as the share board shows it.
     */
    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this, showWord);
    }
}
