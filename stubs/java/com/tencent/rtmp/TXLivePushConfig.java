// Stand-in for the Tencent LiteAV live SDK: a pusher's settings (kept, as no stream is encoded).
package com.tencent.rtmp;

import android.graphics.Bitmap;

/**
 * As with the player's config, the setters only store their values. The fields start at null,
 * false or zero rather than at the SDK's own non-zero defaults.
 */
public class TXLivePushConfig {
    Bitmap pauseImg;
    int pauseImgTime;
    int pauseImgFps;
    int pauseFlag;
    int customModeType;
    int hardwareAcceleration;
    int videoFPS;
    int connectRetryCount;
    int videoEncodeGop;
    boolean videoEncoderXMirror;
    int videoResolution;
    boolean autoAdjustBitrate;
    int minVideoBitrate;
    int maxVideoBitrate;
    int videoBitrate;
    boolean enableAEC;

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public void setPauseImg(int time, int fps) {
        pauseImgTime = time;
        pauseImgFps = fps;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setCustomModeType(int type) {
        customModeType = type;
    }

    public void setHardwareAcceleration(int mode) {
        hardwareAcceleration = mode;
    }

    public void setVideoFPS(int fps) {
        videoFPS = fps;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setVideoEncodeGop(int gop) {
        videoEncodeGop = gop;
    }

    public void setVideoEncoderXMirror(boolean mirror) {
        videoEncoderXMirror = mirror;
    }

    public void setVideoResolution(int resolution) {
        videoResolution = resolution;
    }

    public void setAutoAdjustBitrate(boolean enable) {
        autoAdjustBitrate = enable;
    }

    public void setMinVideoBitrate(int bitrate) {
        minVideoBitrate = bitrate;
    }

    public void setMaxVideoBitrate(int bitrate) {
        maxVideoBitrate = bitrate;
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void enableAEC(boolean enable) {
        enableAEC = enable;
    }
}
