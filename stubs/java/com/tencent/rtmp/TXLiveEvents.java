// Stand-in for the Tencent LiteAV live SDK: hands the pusher's and player's events to their listeners on the main thread.
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

final class TXLiveEvents {
    private static Handler main;

    private TXLiveEvents() {
    }

    static synchronized void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    static Bundle describe(String text) {
        Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_DESCRIPTION, text);
        b.putLong("EVT_TIME", System.currentTimeMillis());
        return b;
    }
}
