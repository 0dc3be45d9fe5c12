package com.sellaza.base.utils;

import android.widget.TextView;

import com.sellaza.base.R;

/**
 * Level labels: "Lv.N" on a background whose colour changes every ten levels.
 */
public class WidgetBgUtils {

    private static final int[] LEVEL_BG = {
            R.drawable.utils_level_bg_1, R.drawable.utils_level_bg_2, R.drawable.utils_level_bg_3,
            R.drawable.utils_level_bg_4, R.drawable.utils_level_bg_5};

    /** The user's own (wealth) level. */
    public static void setMinelLevelBg(TextView view, int level) {
        setLevel(view, level);
    }

    public static void setCharmLevelBg(TextView view, int level) {
        setLevel(view, level);
    }

    private static void setLevel(TextView view, int level) {
        view.setText("Lv." + level);
        view.setBackgroundResource(DrawableUtility.band(LEVEL_BG, level, 10));
    }
}
