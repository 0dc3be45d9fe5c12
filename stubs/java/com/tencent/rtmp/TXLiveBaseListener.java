// Stand-in for the Tencent LiteAV live SDK: the SDK's licence result.
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {
    /** result 0: licence valid; anything else: refused, reason tells why. */
    public void onLicenceLoaded(int result, String reason) {
    }
}
