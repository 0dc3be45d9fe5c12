/*
 * Keeps one static MediaPlayer, the playing path and the AnimInterface to notify, all shared by
 * every caller. play stops whatever is playing and then starts path. If that same path was already
 * playing, the call only stops it, so playing a message twice toggles it off. Completion and
 * stopPlay reset the player and stop the current animation. release frees the player, and the next
 * play makes a new one.
 */
package com.quararen.c2cmsg.chatroom.voice;

import android.media.MediaPlayer;

/**
 * Plays one voice message at a time on a MediaPlayer; playing another (or the same one again)
 * stops the one playing. The caller's AnimInterface follows the playback.
 */
public class PlayEngine {

    public interface AnimInterface {
        void startAnim();

        void stopAnim();
    }

    private static MediaPlayer player;
    private static AnimInterface current;
    private static String currentPath;

    public static void play(String path, AnimInterface anim) {
        // This is worked out before stopPlay, because stopPlay clears currentPath and stops the
        // player.
        boolean same = path != null && path.equals(currentPath) && player != null && player.isPlaying();
        stopPlay();
        if (same) {
            return;
        }
        try {
            if (player == null) {
                player = new MediaPlayer();
            }
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> stopPlay());
            player.prepare();
            player.start();
            current = anim;
            currentPath = path;
            anim.startAnim();
        } catch (Exception e) {
            player.reset();
        }
    }

    public static void stopPlay() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
        }
        if (current != null) {
            current.stopAnim();
        }
        current = null;
        currentPath = null;
    }

    public static void release() {
        stopPlay();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
