package com.sellaza.app.utils;

import com.sellaza.app.R;

/**
 * Level badges of the live room; the fans badge comes from {@link com.sellaza.base.utils.DrawableUtility}.
 */
public class DrawableUtility extends com.sellaza.base.utils.DrawableUtility {

    private static final int[] PK_LEVEL = {
            R.drawable.utils_pk_level_1, R.drawable.utils_pk_level_2, R.drawable.utils_pk_level_3,
            R.drawable.utils_pk_level_4, R.drawable.utils_pk_level_5};

    /** PK rank badge for levels 1 to 5; higher levels take the level-5 badge. */
    public static int getPkLevel(int level) {
        return band(PK_LEVEL, level, 1);
    }

    /** Fans badge on the user card: the same art as the chat badge. */
    public static int getCardFansLevelRes(int level) {
        return getFansLevel(level);
    }
}
