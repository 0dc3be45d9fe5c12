/*
 * Wraps one private SharedPreferences file, opened by name from the app context held in AppCache.
 * Reads pass straight through with a caller's default. Writes apply in the background and return
 * the wrapper, so they can be chained.
 */
package com.quararen.ut;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. Obtain it with getInstance(name) (also getSp, config).
 */
public class SpUtil {

    private final SharedPreferences sp;

    private SpUtil(String name) {
        sp = AppCache.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but wrappers for the same name read and write the one file
     * Android keeps open for that name.
     */
    public static SpUtil getInstance(String name) {
        return new SpUtil(name);
    }

    public static SpUtil getSp(String name) {
        return getInstance(name);
    }

    public static SpUtil config(String name) {
        return getInstance(name);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public SpUtil put(String key, String value) {
        // apply() saves in the background: the value can be read back from this file at once, but
        // may not be on disk yet.
        sp.edit().putString(key, value).apply();
        return this;
    }

    public SpUtil putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return this;
    }

    /** The stored string, or null. */
    public String getString(String key) {
        return getString(key, null);
    }
}
