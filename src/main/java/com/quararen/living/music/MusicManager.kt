package com.quararen.living.music

import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.MusicBean

/**
 * The room's background music: the song playing (mixed into the room's audio) and stopping it.
 */
class MusicManager private constructor() {

    private var currentMusic: MusicBean? = null

    fun getCurrentMusic(): MusicBean? = currentMusic

    fun play(music: MusicBean) {
        currentMusic = music
        AudioRoomManager.startAudioMixing(music.url ?: "")
    }

    fun stop() {
        if (currentMusic != null) AudioRoomManager.stopAudioMixing()
        currentMusic = null
    }

    companion object {
        private val instance = MusicManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
