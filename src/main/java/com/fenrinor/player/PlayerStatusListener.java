package com.fenrinor.player;

/**
 * The play state of a player: STATE_* below.
 */
public interface PlayerStatusListener {
    int STATE_PREPARING = 1;
    int STATE_PAUSED = 4;
    int STATE_PLAYING = 5;
    int STATE_COMPLETED = 9;
    int STATE_ERROR = 10;

    void onPlayStateChanged(int state);

    void onPlayModeChanged(int mode);
}
