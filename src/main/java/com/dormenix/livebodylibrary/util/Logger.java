/*
 * Writes debug and info messages to the Android log, all under one shared tag.
 */
package com.dormenix.livebodylibrary.util;

import android.util.Log;

/**
 * 活体检测日志
 */
public final class Logger {

    private static final String TAG = "Livebody";

    private Logger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
