package com.sellaza.app.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window helpers.
 */
public class PubUtils {

    /** Hides the status bar: the activity's window goes full screen. */
    public static void hideStatus(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
