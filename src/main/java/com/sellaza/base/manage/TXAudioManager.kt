package com.sellaza.base.manage

import com.quararen.base.been.MusicBean
import com.quararen.living.music.MusicManager
import com.tencent.liteav.audio.TXAudioEffectManager

/**
 * The broadcast's sound on TRTC's audio effect manager: voice changer, the mic and music volumes, and the
 * background music (the song playing is MusicManager's current music).
 */
object TXAudioManager {

    /** Set by the screens that open the sound panels (TRTCCloud.sharedInstance(..).audioEffectManager). */
    @JvmField
    var mAudioEffectManager: TXAudioEffectManager? = null

    /** Id of the background music playing, 0 when none. */
    private var musicId = 0
    private var musicVolume = 100

    /** 0 is the plain voice, 1 to 11 the changers in the order the tuning panel lists them. */
    @JvmStatic
    fun setVoiceChangerType(type: Int) {
        val types = TXAudioEffectManager.TXVoiceChangerType.values()
        mAudioEffectManager?.setVoiceChangerType(types[type.coerceIn(0, types.size - 1)])
    }

    /** Background music volume, 0 to 100, heard by the anchor and pushed to the viewers. */
    @JvmStatic
    fun setMusicVoice(volume: Int) {
        musicVolume = volume
        if (musicId != 0) {
            mAudioEffectManager?.setMusicPublishVolume(musicId, volume)
            mAudioEffectManager?.setMusicPlayoutVolume(musicId, volume)
        }
    }

    /** Microphone volume, 0 to 100. */
    @JvmStatic
    fun setMicVoice(volume: Int) {
        mAudioEffectManager?.setVoiceCaptureVolume(volume)
    }

    /** Plays bean as the background music, pushed with the broadcast; the song playing stops instead. */
    @JvmStatic
    fun handleBGM(position: Int, bean: MusicBean) {
        val manager = MusicManager.getInstance()
        val playing = manager.getCurrentMusic()?.id == bean.id
        stopBGM()
        if (playing) return
        musicId = if (bean.id != 0) bean.id else position + 1
        mAudioEffectManager?.let {
            it.startPlayMusic(TXAudioEffectManager.AudioMusicParam(musicId, bean.url).apply { publish = true })
            it.setMusicPublishVolume(musicId, musicVolume)
            it.setMusicPlayoutVolume(musicId, musicVolume)
        }
        manager.play(bean)
    }

    /** bean leaves the list: it stops if it is playing. */
    @JvmStatic
    fun removeMusic(bean: MusicBean) {
        if (MusicManager.getInstance().getCurrentMusic()?.id == bean.id) stopBGM()
    }

    private fun stopBGM() {
        if (musicId != 0) mAudioEffectManager?.stopPlayMusic(musicId)
        musicId = 0
        MusicManager.getInstance().stop()
    }
}
