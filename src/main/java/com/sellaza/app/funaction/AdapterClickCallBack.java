/*
 * Single no-argument click callback that an adapter invokes.
 */
package com.sellaza.app.funaction;

public interface AdapterClickCallBack {
    public void onClick();
}
