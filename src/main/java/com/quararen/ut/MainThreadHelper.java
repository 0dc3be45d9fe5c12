package com.quararen.ut;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainThreadHelper {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Posts the runnable to the main thread. */
    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    /** Posts the runnable to the main thread after delayMillis. */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }

    /** Runs the runnable at once when called on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
