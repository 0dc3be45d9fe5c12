/*
 * Sends debug, warning and error messages to Logcat under the one tag "sellaza", so a single tag
 * filter shows every message logged through these methods.
 */
package com.sellaza.app.utils;

import android.util.Log;

/**
 * Logcat output under one tag.
 */
public class DebugLogs {

    public static final String TAG = "sellaza";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
