// Stand-in for Umeng Share (com.umeng.socialize, not served by any registry; a service stand-in): told which
// platform was chosen on the share board (onclick).
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
