// Stand-in for the Tencent LiteAV live SDK: the live player. Nothing is fetched, decoded or drawn: it keeps its state and reports the
// events a player reports (connected, first frame, play begins; an empty or invalid address as its return code).
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private volatile ITXLivePlayListener listener;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private TXCloudVideoView playerView;
    private Surface surface;
    private ITXAudioVolumeEvaluationListener volumeListener;
    private int volumeIntervalMs;
    private String url;
    private boolean playing;
    private boolean paused;
    private boolean mute;
    private boolean hardwareDecode;
    private int renderMode;
    private int renderRotation;
    private int audioRoute;

    public interface ITXAudioVolumeEvaluationListener {
        void onAudioVolumeEvaluationNotify(int volume);
    }

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * 0 when playing starts; -1 for an empty url, -2 for one that doesn't suit type: rtmp:// for live RTMP (0) and
     * accelerated RTMP (5), an http(s) .flv address for live (1) and recorded (2) FLV, http(s) for HLS (3) and MP4 (4).
     */
    public int startPlay(String url, int type) {
        if (url == null || url.trim().isEmpty()) {
            return -1;
        }
        String u = url.trim().toLowerCase();
        boolean http = u.startsWith("http://") || u.startsWith("https://");
        boolean ok = type == PLAY_TYPE_LIVE_RTMP || type == 5 ? u.startsWith("rtmp://")
                : type == PLAY_TYPE_LIVE_FLV || type == 2 ? http && u.contains(".flv")
                : (type == 3 || type == 4) && http;
        if (!ok) {
            return -2;
        }
        this.url = url;
        playing = true;
        paused = false;
        report(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "connected to the server");
        report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "first frame");
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play began");
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        paused = false;
        url = null;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        paused = playing;
    }

    public void resume() {
        paused = false;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        volumeIntervalMs = intervalMs;
    }

    public void setAudioVolumeEvaluationListener(ITXAudioVolumeEvaluationListener listener) {
        volumeListener = listener;
    }

    /** Nothing is recorded. */
    public int stopRecord() {
        return 0;
    }

    /** No frame is decoded, so the snapshot is null. */
    public void snapshot(ITXSnapshotListener listener) {
        TXLiveEvents.post(() -> listener.onSnapshot(null));
    }

    private void report(int event, String text) {
        TXLiveEvents.post(() -> {
            ITXLivePlayListener l = listener;
            if (l != null) {
                l.onPlayEvent(event, TXLiveEvents.describe(text));
            }
        });
    }
}
