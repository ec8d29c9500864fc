// Stand-in for Umeng Share (com.umeng.socialize, not served by any registry; a service stand-in): the share
// service. The platforms' own apps and SDKs are not part of this build, so no platform screen is ever started and
// there is no platform result for onActivityResult to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results of platform screens would be routed here, and none is started (see above).
    }
}
