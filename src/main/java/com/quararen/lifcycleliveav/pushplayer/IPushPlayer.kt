/*
 * Contract for a live-stream pusher: camera choice, starting, pausing, resuming and stopping the
 * push, mirroring, beauty settings and push configuration, plus controllers that receive its
 * events.
 */
package com.quararen.lifcycleliveav.pushplayer

import com.quararen.lifcycleliveav.em.CameraType
import com.quararen.lifcycleliveav.em.PushType

interface IPushPlayer {
    fun toggleCamera()

    fun switchCamera(cameraType: CameraType)

    fun addController(pushPlayerController: IPushPlayerController)

    fun startPusher(url: String): Int

    fun stop()

    fun pause()

    fun resume()

    fun isPushing(): Boolean

    /**
     * 设置推流模式
     */
    fun setLivePushConfig(pushType: PushType)

    /**
     * 设置是否镜像翻转
     */
    fun setMirror(isMirror: Boolean)

    /**
     * 设置美颜
     */
    fun setBeautyFilter(beauty: Int, whiten: Int, ruddy: Int, style: Int): Boolean


    /**
     * Passing -1 as videoResolution makes the implementation use the default resolution for
     * pushType.
     */
    fun applyPushConfig(pushType: PushType, videoResolution: Int)
}
