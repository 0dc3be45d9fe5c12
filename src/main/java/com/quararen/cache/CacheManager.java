package com.quararen.cache;

/**
 * Holds the store the app's caches are written to.
 */
public class CacheManager {

    private static MMKVUtils store;

    /** Sets the store (done once at start-up). */
    public static void setStore(MMKVUtils cache) {
        store = cache;
    }
}
