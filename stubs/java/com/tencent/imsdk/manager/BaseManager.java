// Stand-in for the Tencent IM SDK: its core manager, which knows whether the SDK is initialised.
package com.tencent.imsdk.manager;

import android.content.Context;

public class BaseManager {
    private static final BaseManager INSTANCE = new BaseManager();
    private volatile boolean inited;

    public static BaseManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context) {
        inited = true;
        return true;
    }

    public boolean unInit() {
        inited = false;
        return true;
    }

    public boolean isInited() {
        return inited;
    }
}
