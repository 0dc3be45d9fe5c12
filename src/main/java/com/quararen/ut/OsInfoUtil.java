package com.quararen.ut;

import android.os.Build;

public class OsInfoUtil {

    /** Maker and model, e.g. "Google Pixel 5". */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
