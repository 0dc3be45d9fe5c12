/*
 * Process-wide cache of reposities keyed by class. obtainReposity builds one through its
 * no-argument constructor on the first request and returns that instance afterwards.
 */
package com.quararen.frame.mvvm.architecture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps one instance of each reposity class. */
public class ReposityManager {
    private static final ReposityManager INSTANCE = new ReposityManager();
    private final Map<Class<?>, Object> reposities = new ConcurrentHashMap<>();

    public static ReposityManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <R> R obtainReposity(Class<R> type) {
        Object r = reposities.get(type);
        if (r == null) {
            try {
                r = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                // A class that cannot be built fails on every request, since nothing is cached for
                // it.
                throw new IllegalArgumentException("cannot create " + type.getName(), e);
            }
            reposities.put(type, r);
        }
        return (R) r;
    }
}
