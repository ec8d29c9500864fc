// Stand-in for EaseUI (com.hyphenate.easeui, the Hyphenate UI kit, not served by any registry):
// the kit's entry point, which makes sure the IM client is set up.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    private boolean initialized;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /**
     * Initialises the IM client with options on the first call; later calls return false.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        if (initialized) {
            return false;
        }
        EMClient.getInstance().init(context, options);
        initialized = true;
        return true;
    }
}
