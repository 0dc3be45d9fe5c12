// Stand-in for the Tencent IM SDK (V2TIM): the SDK's connection and account events.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    /** Another login of the same user took over. */
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
