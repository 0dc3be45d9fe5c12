/*
 * Sends debug messages to Android's log under one fixed tag.
 */
package com.fenrinor.player.utils;

import android.util.Log;

/**
 * The player module's log.
 */
public class LogUtil {
    private static final String TAG = "player";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
