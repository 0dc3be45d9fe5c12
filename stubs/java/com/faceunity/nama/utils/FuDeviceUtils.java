// Stand-in for the FaceUnity Nama SDK integration: rates the device.
package com.faceunity.nama.utils;

import android.app.ActivityManager;
import android.content.Context;

public class FuDeviceUtils {
    private static final long GB = 1024L * 1024 * 1024;

    /** 2 high, 1 middle, 0 low, by the device's memory. */
    public static int getDeviceType(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem >= 6 * GB ? 2 : info.totalMem >= 4 * GB ? 1 : 0;
    }
}
