package com.quararen.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.quararen.ut.AppCache;

/**
 * A named key-value store, kept in a SharedPreferences file of that name.
 */
public class MMKVUtils {

    final SharedPreferences sp;

    private MMKVUtils(String name) {
        sp = AppCache.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The store named name. */
    public static MMKVUtils getInstance(String name) {
        return new MMKVUtils(name);
    }
}
