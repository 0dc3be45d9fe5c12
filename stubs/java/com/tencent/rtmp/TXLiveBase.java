// Stand-in for the Tencent LiteAV live SDK: its licence; no licence service is here, so every licence check is refused.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static volatile TXLiveBaseListener listener;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static void setListener(TXLiveBaseListener l) {
        listener = l;
    }

    /** Pushing needs a valid licence; no licence is ever granted here. */
    static boolean licenceValid() {
        return false;
    }

    /** The check ends, as a licence load does, on the main thread: refused. */
    public void setLicence(Context context, String url, String key) {
        TXLiveEvents.post(() -> {
            TXLiveBaseListener l = listener;
            if (l != null) {
                l.onLicenceLoaded(-1, "licence refused: no licence service");
            }
        });
    }
}
