// Stand-in for LoadSir 1.3.x (com.kingja.loadsir.callback.Callback).
package com.kingja.loadsir.callback;

/** One load state (error, empty, loading...) shown from its own layout. */
public abstract class Callback {

    /** The layout of this state. */
    protected abstract int onCreateView();
}
