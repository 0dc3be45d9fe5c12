/* Stand-in for the app's backend: the state shared by its modules, in memory for the server's run. */
package com.sellaza.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {

    private final AtomicInteger ids = new AtomicInteger(100000);
    /** Shared objects of the modules, by name (users, rooms, ...): each module keeps its own there. */
    private final Map<String, Object> parts = new ConcurrentHashMap<>();
    private final Users users = new Users(this);

    /** The users and their sessions. */
    public Users users() {
        return users;
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T part(String name, java.util.function.Supplier<T> create) {
        return (T) parts.computeIfAbsent(name, k -> create.get());
    }
}
