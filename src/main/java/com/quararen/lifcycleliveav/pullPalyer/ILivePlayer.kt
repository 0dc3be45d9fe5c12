package com.quararen.lifcycleliveav.pullPalyer

import android.os.Bundle
import android.view.Surface
import com.tencent.rtmp.TXLivePlayer

/** A pull (play) view of a live stream; its controllers get the player's events. */
interface ILivePlayer {
    fun addController(ctroller: IPullPlayController)
    fun clearControllers()
    fun destroy()
    fun isPlaying(): Boolean
    fun pause()
    fun resume()
    fun setAudioRoute(audioRoute: Int)
    fun setAudioVolumeEvaluationListener(listener: TXLivePlayer.ITXAudioVolumeEvaluationListener)
    fun enableVolumeEvaluation(intervalMs: Int)
    fun setMute(mute: Boolean)
    fun setRenderMode(mode: Int)
    fun setSurface(surface: Surface)
    fun setTXLivePlayConfig(enableAEC: Boolean)
    fun enableHardwareDecode(enable: Boolean)
    fun startPlayDefault(url: String?): Int
    fun startPlayAuto(url: String): Int
    fun startPlayWithType(url: String?, type: Int): Int
    fun stopPlay(isNeedClearLastImg: Boolean)
    fun snapshot(listener: TXLivePlayer.ITXSnapshotListener)
}

/** Gets the events of the player it is added to. */
interface IPullPlayController {
    fun onPlayEvent(event: Int, param: Bundle?)
    fun onNetStatus(bundle: Bundle)
    fun attachPlayer(livePlayer: ILivePlayer)
}

/** The events the player itself reports when it is paused or resumed (the SDK reports none for these). */
fun pauseStatus() = -10001

fun resumeStatus() = -10002
