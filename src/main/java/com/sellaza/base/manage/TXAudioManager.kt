package com.sellaza.base.manage

import com.tencent.liteav.audio.TXAudioEffectManager

/**
 * The broadcast's sound on TRTC's audio effect manager: voice changer, the mic and music volumes, and the
 * background music.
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
}
