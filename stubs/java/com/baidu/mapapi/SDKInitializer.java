// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry; a service stand-in): the SDK's
// start-up. A MapView can only be made after initialize(context).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static volatile Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean isInitialized() {
        return sContext != null;
    }
}
