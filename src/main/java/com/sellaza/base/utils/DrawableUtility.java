package com.sellaza.base.utils;

import com.sellaza.base.R;

/**
 * Badge backgrounds chosen by level.
 */
public class DrawableUtility {

    private static final int[] FANS_LEVEL = {
            R.drawable.utils_fans_level_1, R.drawable.utils_fans_level_2,
            R.drawable.utils_fans_level_3, R.drawable.utils_fans_level_4};

    /** Fans-club badge: levels 1-5, 6-10, 11-15 and 16 up each have their own colour. */
    public static int getFansLevel(int level) {
        return band(FANS_LEVEL, level, 5);
    }

    /** The badge of a level given as text (a message's data); text that is no number reads as level 0. */
    public static int getFansLevel(String level) {
        int n;
        try {
            n = Integer.parseInt(level.trim());
        } catch (RuntimeException e) {
            n = 0;
        }
        return getFansLevel(n);
    }

    /** The entry of res for level in bands of size; below 1 takes the first, past the end the last. */
    protected static int band(int[] res, int level, int size) {
        int index = Math.max(0, level - 1) / size;
        return res[Math.min(index, res.length - 1)];
    }
}
