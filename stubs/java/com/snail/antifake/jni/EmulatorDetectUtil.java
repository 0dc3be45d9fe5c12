/* Stand-in for the AntiFake emulator detection library (native checks of the device, which can't run here): reads the build's properties. */
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

public class EmulatorDetectUtil {

    /** True when the build's properties are an emulator's (generic or SDK images, goldfish/ranchu hardware). */
    public static boolean isEmulator(Context context) {
        String fp = String.valueOf(Build.FINGERPRINT);
        String hw = String.valueOf(Build.HARDWARE);
        return fp.startsWith("generic") || fp.contains("emulator") || fp.contains("sdk_gphone")
                || hw.contains("goldfish") || hw.contains("ranchu")
                || String.valueOf(Build.PRODUCT).startsWith("sdk");
    }

    /** Same as isEmulator. */
    public static boolean a(Context context) {
        return isEmulator(context);
    }
}
