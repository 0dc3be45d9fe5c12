package com.quararen.ut;

import android.content.res.Resources;

public class ViewUtil {

    /** dp to whole pixels on this screen. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
