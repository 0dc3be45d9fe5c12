package com.sellaza.app.utils;

import android.content.Context;

/**
 * Single preference file "sp_tool" for values without a file of their own.
 */
public class SPreferencesTool {

    public static final String FILE_NAME = "sp_tool";

    private static final SPreferencesTool INSTANCE = new SPreferencesTool();

    public static SPreferencesTool getInstance() {
        return INSTANCE;
    }

    /** null when unset. */
    public String getStringValue(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
