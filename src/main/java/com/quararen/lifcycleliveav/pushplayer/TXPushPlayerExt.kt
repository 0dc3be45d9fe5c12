/*
 * A FrameLayout that wraps a Tencent TXLivePusher: it hosts the camera preview view, builds a
 * TXLivePushConfig from its public fields and a PushType, and drives starting, pausing, resuming
 * and stopping the push. Push events and network status from the SDK pass through one listener
 * object to the registered controllers. isStartPUSH is the shared flag: startPusher sets it, pause
 * and resume do nothing until it is set, and stop clears it along with the controllers, the pause
 * bitmap and the preview. The usual order is startPreview, then setLivePushConfig or
 * applyPushConfig, then startPusher.
 */
package com.quararen.lifcycleliveav.pushplayer

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quararen.lifcycleliveav.em.CameraType
import com.quararen.lifcycleliveav.em.PushType
import com.quararen.lifcycleliveav.em.VideoQualityType
import com.quararen.lifcycleliveav.em.bdVideoQuality
import com.quararen.lifcycleliveav.em.fhdVideoQuality
import com.quararen.lifcycleliveav.em.hardwareAccelerationType
import com.quararen.lifcycleliveav.em.hdVideoQuality
import com.quararen.lifcycleliveav.em.linkMicMainVideoQuality
import com.quararen.lifcycleliveav.em.linkMicSubVideoQuality
import com.quararen.lifcycleliveav.em.linkVideoResolution
import com.quararen.lifcycleliveav.em.normalVideoResolution
import com.quararen.lifcycleliveav.em.pkVideoResolution
import com.quararen.lifcycleliveav.em.sdVideoQuality
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.TXLivePusher
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * 推播流的播放器
 */
open class TXPushPlayerExt : FrameLayout, IPushPlayer {

    /**
     * Image shown while the push is paused; applyPushConfig passes it to the config only when it
     * is non-null, and stop sets it back to null.
     */
    var bitmap: Bitmap? = null

    var mLivePusher: TXLivePusher

    var mLivePushConfig: TXLivePushConfig

    var isStartPUSH = false
    /**
     * These values are copied into the config on each applyPushConfig call, so later changes take
     * effect only when it runs again.
     */
    var mVideoEncodeGop = 3
    var mConnectRetryCount = 5
    var mVideoFPS = 15

    var hardwareAcceleration = hardwareAccelerationType()
    var customModeType = 8
    var pauseFlag = 3
    /**
     * Holds the resolution passed to applyPushConfig only while that call runs; it is reset to -1
     * at its end.
     */
    var mVideoResolution = -1

    /**
     * 推流的类型
     */
    var pushType = PushType.NONM

    /**
     * 暂停/恢复时是否同时暂停/恢复推流
     */
    var isPullBackGroud = true

    /**
     * Passed, together with a fixed 10, as the first argument of the second setPauseImg call in
     * applyPushConfig.
     */
    var pausePushBitmapTime = 300

    /**
     * Created by startPreview and destroyed in stop; pause and resume forward to it when it is
     * set.
     */
    private var cloudVideoView: TXCloudVideoView? = null

    /**
     * Camera assumed to be active, front at first; only switchCamera changes it.
     */
    private var cameraType: CameraType = CameraType.FrontCamera

    private val controllers = ArrayList<IPushPlayerController>()

    private val pushListener = object : ITXLivePushListener {
        override fun onPushEvent(eventCode: Int, param: Bundle?) {
            controllers.forEach {
                it.onPlayEvent(eventCode, param)
            }
        }

        override fun onNetStatus(status: Bundle) {
            controllers.forEach {
                it.onNetStatus(status)
            }
        }
    }

    /**
     * The preview fills this layout, centred.
     */
    private val previewLayoutParams = LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
        Gravity.CENTER
    )


    /**
     * Both constructors build the pusher the same way. pushListener forwards each event to every
     * controller, in the order they were added.
     */
    constructor(context: Context) : super(context) {
        mLivePusher = TXLivePusher(context)
        mLivePushConfig = TXLivePushConfig()
        mLivePusher.setPushListener(pushListener)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mLivePusher = TXLivePusher(context)
        mLivePushConfig = TXLivePushConfig()
        mLivePusher.setPushListener(pushListener)
    }

    /**
     * Nothing happens before startPusher. The SDK push resumes only when isPullBackGroud is true,
     * but the preview view resumes either way, and its exceptions are printed instead of thrown.
     */
    override fun resume() {
        if (isStartPUSH) {
            if (isPullBackGroud) {
                Log.e("TXPusher", "resumePusher")
                mLivePusher.resumePusher()
            }
            try {
                cloudVideoView?.onResume()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Each call adds a new TXCloudVideoView and starts the camera preview in it; cloudVideoView
     * keeps only the newest one.
     */
    fun startPreview() {
        cloudVideoView = TXCloudVideoView(context)
        addView(cloudVideoView, previewLayoutParams)
        mLivePusher.startCameraPreview(cloudVideoView)
    }


    /**
     * Same as applyPushConfig with -1, so the default resolution for pushType is used.
     */
    override fun setLivePushConfig(pushType: PushType) {
        applyPushConfig(pushType, -1)
    }

    override fun setMirror(isMirror: Boolean) {
        mLivePusher.setMirror(isMirror)
    }

    /**
     * Maps each quality level to its preset; the first flag is true only for HD, FHD and BD, and
     * the second flag is always false.
     */
    fun setVideoQuality(videoQualityType: VideoQualityType) {

        Log.e("TXPusher", "当前画质setVideoQuality：$videoQualityType")

        when (videoQualityType) {
            VideoQualityType.SD -> {
                mLivePusher.setVideoQuality(sdVideoQuality(), false, false)
            }

            VideoQualityType.HD -> {
                mLivePusher.setVideoQuality(hdVideoQuality(), true, false)
            }

            VideoQualityType.FHD -> {
                mLivePusher.setVideoQuality(fhdVideoQuality(), true, false)
            }

            VideoQualityType.BD -> {
                mLivePusher.setVideoQuality(bdVideoQuality(), true, false)
            }

            VideoQualityType.LINKMACMAIN -> {
                mLivePusher.setVideoQuality(linkMicMainVideoQuality(), false, false)
            }

            VideoQualityType.LINKMACSUB -> {
                mLivePusher.setVideoQuality(
                    linkMicSubVideoQuality(),
                    false,
                    false
                )
            }
        }


    }


    /**
     * Shared fields are written first and the pushType branch after them, so a branch can override
     * a shared value, as LINKVIDEO does by setting customModeType to 0. Example: PK with -1 uses
     * pkVideoResolution() and a fixed bitrate of 800 with auto-adjust off, while NONM with 5 uses
     * resolution 5 and an auto-adjusted bitrate between 400 and 800.
     */
    override fun applyPushConfig(pushType: PushType, videoResolution: Int) {


        // With a null bitmap, no pause image is set here, and whatever the config already held
        // stays.
        bitmap?.let {
            mLivePushConfig.setPauseImg(it)
            mLivePushConfig.setPauseImg(pausePushBitmapTime, 10)

        }


        mLivePushConfig.setPauseFlag(pauseFlag)

        mLivePushConfig.setCustomModeType(customModeType)

        mLivePushConfig.setHardwareAcceleration(hardwareAcceleration)

        mLivePushConfig.setVideoFPS(mVideoFPS)

        mLivePushConfig.setConnectRetryCount(mConnectRetryCount)

        mLivePushConfig.setVideoEncodeGop(mVideoEncodeGop)

        // Encoder X-mirroring is always switched on here; it is separate from setMirror, which
        // goes straight to the pusher.
        mLivePushConfig.setVideoEncoderXMirror(true)

        this.mVideoResolution = videoResolution

        when (pushType) {
            PushType.NONM -> {

                mLivePushConfig.setVideoResolution(if (this.mVideoResolution == -1) normalVideoResolution() else this.mVideoResolution)
                // 自动适应码率
                mLivePushConfig.setAutoAdjustBitrate(true)

                // 最小的码率（当开启自动调整码率的时候此设置才有效）
                mLivePushConfig.setMinVideoBitrate(400)
                // 码率上限
                mLivePushConfig.setMaxVideoBitrate(800)
                // 设置 AEC 开关
                mLivePushConfig.enableAEC(false)
            }

            PushType.PK -> {
                mLivePushConfig.setVideoResolution(if (this.mVideoResolution == -1) pkVideoResolution() else this.mVideoResolution)
                mLivePushConfig.setAutoAdjustBitrate(false)
                mLivePushConfig.setVideoBitrate(800)
                // 设置 AEC 开关
                mLivePushConfig.enableAEC(true)

            }

            PushType.LINKVIDEO -> {

                // 连麦视频的分辨率
                mLivePushConfig.setVideoResolution(if (this.mVideoResolution == -1) linkVideoResolution() else this.mVideoResolution)


                mLivePushConfig.setCustomModeType(0)
                // 自动适应码率
                mLivePushConfig.setAutoAdjustBitrate(true)

                // 最小的码率（当开启自动调整码率的时候此设置才有效）
                mLivePushConfig.setMinVideoBitrate(100)
                // 码率上限
                mLivePushConfig.setMaxVideoBitrate(300)
                mLivePushConfig.enableAEC(true)
            }
        }
        // Beauty settings are reset to zero on every config change, so setBeautyFilter has to be
        // called again afterwards.
        mLivePusher.setBeautyFilter(0, 0, 0, 0)
        // The changes made above reach the pusher only through this call.
        mLivePusher.setConfig(mLivePushConfig)
        mVideoResolution = -1
    }

    /**
     * Works like resume: nothing happens before startPusher, the SDK push pauses only if
     * isPullBackGroud is true, the preview pauses either way, and any exception is caught and
     * printed.
     */
    override fun pause() {
        try {
            if (isStartPUSH) {
                if (isPullBackGroud) {
                    Log.e("TXPusher", "pausePusher")
                    mLivePusher.pausePusher()
                }
                cloudVideoView?.onPause()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The listener is detached before stopPusher, so no further events reach controllers, and then
     * the controllers are dropped. After a later startPusher, controllers must be added again with
     * addController, and the pause bitmap must be set again.
     */
    override fun stop() {
        Log.e("TXPusher", "stopRtmpPublish")

        mLivePusher.stopCameraPreview(true)
        mLivePusher.setPushListener(null)
        mLivePusher.stopPusher()
        controllers.clear()
        bitmap = null

        isStartPUSH = false
        cloudVideoView?.onDestroy()
        // This removes every child view, including any earlier preview views that startPreview
        // added.
        removeAllViews()
    }

    /**
     * Controllers are notified in the order they were added; adding the same one twice makes it
     * receive each event twice.
     */
    override fun addController(pushPlayerController: IPushPlayerController) {
        controllers.add(pushPlayerController)
        pushPlayerController.attachPlayer(this)
    }


    /**
     * The listener that stop removed is attached again before the start. isStartPUSH becomes true
     * whatever the SDK returns, and the SDK result is passed back unchanged.
     */
    override fun startPusher(url: String): Int {
        mLivePusher.setPushListener(pushListener)
        val startPusher = mLivePusher.startPusher(url)
        Log.e("TXPusher", "startPusher")
        isStartPUSH = true
        return startPusher
    }

    override fun setBeautyFilter(beauty: Int, whiten: Int, ruddy: Int, style: Int): Boolean {
        return mLivePusher.setBeautyFilter(beauty, whiten, ruddy, style)
    }

    /**
     * Nothing happens if the requested camera is already recorded as active. Otherwise the SDK's
     * switchCamera, which takes no target, flips the camera, so the field must match the real
     * camera for the switch to land on the requested one.
     */
    override fun switchCamera(cameraType: CameraType) {
        if (this.cameraType == cameraType) return
        this.cameraType = cameraType
        mLivePusher.switchCamera()

    }

    /**
     * The target always differs from the current type, so this always causes a switch.
     */
    override fun toggleCamera() {
        if (cameraType == CameraType.FrontCamera) {
            switchCamera(CameraType.BackCamera)
        } else {
            switchCamera(CameraType.FrontCamera)
        }
    }

    override fun isPushing(): Boolean {
        return isStartPUSH
    }


    /**
     * Created on first use by findCachedView; a subclass that overrides both cache methods never
     * touches it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A stored null counts as a miss, so an id that findViewById did not resolve is searched again
     * on each call.
     */
    open fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!!.get(resId)
        if (view == null) {
            view = findViewById(resId)
            viewCache!!.put(resId, view)
        }
        return view
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }


}
