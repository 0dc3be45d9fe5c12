package com.quararen.ut;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. Obtain it with getInstance(name) (also getSp, config, a_16).
 */
public class SpUtil {

    private final SharedPreferences sp;

    private SpUtil(String name) {
        sp = AppCache.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance(String name) {
        return new SpUtil(name);
    }

    public static SpUtil getSp(String name) {
        return getInstance(name);
    }

    public static SpUtil config(String name) {
        return getInstance(name);
    }

    public static SpUtil a_16(String name) {
        return getInstance(name);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public SpUtil put(String key, String value) {
        sp.edit().putString(key, value).apply();
        return this;
    }

    public SpUtil putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return this;
    }

    /** getString(key, def). */
    public String a(String key, String def) {
        return getString(key, def);
    }

    /** The stored string, or null. */
    public String a_5(String key) {
        return getString(key, null);
    }

    /** getBoolean(key, def). */
    public boolean a_15(String key, boolean def) {
        return getBoolean(key, def);
    }

    /** put(key, value). */
    public SpUtil a_11(String key, String value) {
        return put(key, value);
    }

    /** putBoolean(key, value). */
    public SpUtil b(String key, boolean value) {
        return putBoolean(key, value);
    }
}
