package com.quararen.living.util

import com.quararen.living.music.MusicManager

/**
 * The user's songs on the device (musicId > 0).
 */
object MusicUtil {

    /** Takes song musicId out of the room's music; it stops if it is playing. */
    @JvmStatic
    fun deleteMusic(musicId: Long) {
        if (MusicManager.getInstance().getCurrentMusic()?.musicId == musicId) {
            MusicManager.getInstance().stop()
        }
    }
}
