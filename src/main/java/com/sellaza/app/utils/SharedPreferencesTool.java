/*
 * Reads and writes single values in private SharedPreferences files, with the file named on every
 * call. Each read gives a fixed default for an unset key, and writes go through apply, so they are
 * not synchronous disk writes.
 */
package com.sellaza.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in named preference files: every call names the file, then the key.
 */
public class SharedPreferencesTool {

    /**
     * The file is looked up on every call. Android keeps one cached instance per file name in a
     * process, so repeated lookups are cheap.
     */
    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory values at once and writes them to disk in the background. A read
     * right after this call already sees the new value.
     */
    public static void putValue(Context context, String fileName, String key, String value) {
        prefs(context, fileName).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String fileName, String key, int value) {
        prefs(context, fileName).edit().putInt(key, value).apply();
    }

    public static void putValue(Context context, String fileName, String key, long value) {
        prefs(context, fileName).edit().putLong(key, value).apply();
    }

    public static void putValue(Context context, String fileName, String key, boolean value) {
        prefs(context, fileName).edit().putBoolean(key, value).apply();
    }

    /** "" when unset. */
    public static String getStringValue(Context context, String fileName, String key) {
        // Because the default is "", an unset key cannot be told apart from a stored empty string.
        return prefs(context, fileName).getString(key, "");
    }

    /** 0 when unset. */
    public static int getIntValue(Context context, String fileName, String key) {
        return prefs(context, fileName).getInt(key, 0);
    }

    /** -1 when unset. */
    public static long getLongValue(Context context, String fileName, String key) {
        // A stored -1 reads the same as an unset key.
        return prefs(context, fileName).getLong(key, -1L);
    }

    /**
     * Unlike the other getters, the caller chooses the default here.
     */
    public static boolean getBooleanValue(Context context, String fileName, String key, boolean defValue) {
        return prefs(context, fileName).getBoolean(key, defValue);
    }

    /**
     * Removes every key in the named file only. Other preference files are untouched.
     */
    public static void clearPreferences(Context context, String fileName) {
        prefs(context, fileName).edit().clear().apply();
    }
}
