package com.quararen.renovace2.Util;

import android.util.Log;

import com.quararen.renovace2.Renovace;

public class RenovaceLogUtil {
    private static final String TAG = "Renovace";

    /** Logs only when Renovace was initialised in debug mode. */
    public static void log(String msg) {
        if (Renovace.isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
