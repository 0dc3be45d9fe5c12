// Stand-in for the Tencent LiteAV live SDK: a player's settings (kept, as no stream is decoded).
package com.tencent.rtmp;

/**
 * The setters only store their values. Every field starts at Java's false or zero, not at the
 * SDK's own defaults, several of which are non-zero.
 */
public class TXLivePlayConfig {
    boolean autoAdjustCacheTime;
    float minAutoAdjustCacheTime;
    float maxAutoAdjustCacheTime;
    int connectRetryCount;
    int connectRetryInterval;
    boolean enableMessage;
    boolean enableAEC;

    public void setAutoAdjustCacheTime(boolean enable) {
        autoAdjustCacheTime = enable;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int seconds) {
        connectRetryInterval = seconds;
    }

    public void setEnableMessage(boolean enable) {
        enableMessage = enable;
    }

    public void enableAEC(boolean enable) {
        enableAEC = enable;
    }
}
