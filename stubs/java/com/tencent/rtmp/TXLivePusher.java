// Stand-in for the Tencent LiteAV live SDK: the RTMP pusher. No camera or encoder is here: it keeps its state and reports the events a
// pusher reports (camera opened, connected, push begins, an invalid address) to its listener on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private volatile ITXLivePushListener listener;
    private TXLivePushConfig config = new TXLivePushConfig();
    private VideoCustomProcessListener videoProcessListener;
    private TXCloudVideoView previewView;
    private String url;
    private boolean pushing;
    private boolean paused;
    private boolean mirror;
    private boolean frontCamera = true;
    private int videoQuality;

    /** Processes each camera texture before it is encoded (no camera frames come here). */
    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }

    /** Receives a snapshot's frame on the main thread. */
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
        videoProcessListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
        report(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC, "camera opened");
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    /**
     * -5 while the licence is not valid (it never is here: the licence service refuses); else 0 when url is an
     * rtmp:// address, -1 (and PUSH_ERR_INVALID_ADDRESS) otherwise.
     */
    public int startPusher(String url) {
        if (!TXLiveBase.licenceValid()) {
            return -5;
        }
        if (url == null || !url.trim().toLowerCase().startsWith("rtmp://")) {
            report(TXLiveConstants.PUSH_ERR_INVALID_ADDRESS, "invalid push address: " + url);
            return -1;
        }
        this.url = url;
        pushing = true;
        paused = false;
        report(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "connected to the server");
        report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "push began");
        return 0;
    }

    /** The preview's current frame: a blank one of the preview's size (nothing is captured); null without a preview. */
    public void snapshot(ITXSnapshotListener listener) {
        TXCloudVideoView view = previewView;
        Bitmap frame = view == null || view.getWidth() == 0 || view.getHeight() == 0 ? null
                : Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        TXLiveEvents.post(() -> listener.onSnapshot(frame));
    }

    public void stopPusher() {
        pushing = false;
        url = null;
    }

    public void pausePusher() {
        paused = pushing;
    }

    public void resumePusher() {
        paused = false;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        videoQuality = quality;
    }

    public boolean setMirror(boolean enable) {
        mirror = enable;
        return true;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return true;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    private void report(int event, String text) {
        TXLiveEvents.post(() -> {
            ITXLivePushListener l = listener;
            if (l != null) {
                l.onPushEvent(event, TXLiveEvents.describe(text));
            }
        });
    }
}
