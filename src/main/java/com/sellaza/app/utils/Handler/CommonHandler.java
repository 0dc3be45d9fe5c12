package com.sellaza.app.utils.Handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that passes each message to its owner, held weakly so a pending message
 * does not keep a closed screen alive; messages arriving after the owner is gone are dropped.
 */
public class CommonHandler<T extends CommonDoHandler> extends Handler {

    private final WeakReference<T> owner;

    public CommonHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T target = owner.get();
        if (target != null) {
            target.doHandler(msg);
        }
    }
}
