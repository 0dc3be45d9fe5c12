// Stand-in for the Tencent TRTC SDK: the shared TRTC instance, here only the way to its audio effects.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.audio.TXAudioEffects;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffects();

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }
}
