/*
 * Plays a video into a non-opaque TextureView, using one MediaPlayer at a time. setVideoUri only
 * stores the source. start builds a fresh player and prepares it asynchronously. The texture
 * callbacks attach or detach the output surface, so the texture and the player may become ready in
 * either order. Each state change goes to every registered listener.
 */
package com.fenrinor.player.video.transparent;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.fenrinor.player.PlayerStatusListener;
import com.fenrinor.player.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plays a gift's video (with its alpha channel) over the room, on Android's MediaPlayer.
 */
public class TranspVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final List<PlayerStatusListener> listeners = new ArrayList<>();
    private final TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private Uri uri;
    private Map<String, String> headers;
    private boolean looping;

    public TranspVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setOpaque(false);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds (add) or removes a listener of the play state. */
    public void setPlayerStatusListener(PlayerStatusListener listener, boolean add) {
        // Removing first means a listener is never registered twice when add is true, and it makes
        // add=false a plain removal.
        listeners.remove(listener);
        if (add) {
            listeners.add(listener);
        }
    }

    /** Sets the video to play next. */
    public void setVideoUri(Uri uri, Map<String, String> headers, boolean looping) {
        this.uri = uri;
        this.headers = headers;
        this.looping = looping;
    }

    /** Starts the video set by setVideoUri(uri, headers, looping). */
    public void start() {
        // Drops any earlier player first, so repeated starts never leave two players decoding at
        // once.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            notifyState(PlayerStatusListener.STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> notifyState(PlayerStatusListener.STATE_COMPLETED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            notifyState(PlayerStatusListener.STATE_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(getContext(), uri, headers);
            // The texture may not exist yet; in that case onSurfaceTextureAvailable attaches the
            // surface later.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            notifyState(PlayerStatusListener.STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.d("transparent video: " + e);
            notifyState(PlayerStatusListener.STATE_ERROR);
        }
    }

    public void stop() {
        release();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void notifyState(int state) {
        // Iterates over a copy, so a listener may add or remove listeners from inside its
        // callback.
        for (PlayerStatusListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Detaches the player before the surface is released, so it never draws into a released
        // surface; returning true lets the TextureView release the SurfaceTexture itself.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
