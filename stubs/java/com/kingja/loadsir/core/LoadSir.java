// Stand-in for LoadSir 1.3.x (com.kingja.loadsir.core.LoadSir).
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app-wide set of load-state callbacks that {@link Builder#commit()} registers (no
 * caller registers a target view).
 */
public class LoadSir {

    private static volatile LoadSir loadSir;
    private Builder builder = new Builder();

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) loadSir = new LoadSir();
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public void commit() {
            getDefault().builder = this;
        }
    }
}
