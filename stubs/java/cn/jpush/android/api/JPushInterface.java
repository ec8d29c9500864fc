// Stand-in for the JPush Android client (cn.jpush.android.api.JPushInterface, not served by any
// registry): no push service here. init() gives this installation a registration id, kept in
// memory, and announces it with the ACTION_REGISTRATION_ID broadcast like the real client; the
// ACTION_* and EXTRA_* names are the ones its broadcasts carry.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED =
            "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED =
            "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    private static final String TAG = "JPushInterface";

    private static volatile String registrationId = "";
    private static volatile boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Registers this installation once: the id is made on the first call and stays the same for
     * the life of the process.
     */
    public static void init(Context context) {
        synchronized (JPushInterface.class) {
            if (!registrationId.isEmpty()) {
                return;
            }
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        }
        if (debugMode) {
            Log.d(TAG, "registered: " + registrationId);
        }
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, registrationId);
        context.sendBroadcast(intent);
    }

    /**
     * The id init() gave this installation, or "" before init.
     */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
