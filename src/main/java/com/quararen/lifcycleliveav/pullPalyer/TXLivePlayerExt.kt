/*
 * Wraps a TXLivePlayer in a FrameLayout and exposes it through ILivePlayer. Each start call swaps
 * in a fresh TXCloudVideoView as the only child and binds it to the player. The player's
 * net-status and play events, plus the wrapper's own pause and resume, are fanned out to the
 * registered IPullPlayController list. Settings in the public fields apply only when
 * setTXLivePlayConfig is called.
 */
package com.quararen.lifcycleliveav.pullPalyer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.Surface
import android.widget.FrameLayout

import com.quararen.lifcycleliveav.em.PlayAutoAdjust
import com.quararen.lifcycleliveav.em.renderRotation
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView

@SuppressLint("ViewConstructor")
open class TXLivePlayerExt : FrameLayout, ILivePlayer {

    /**
     * Assigned by initPlayer from both constructors, so it is ready once construction finishes.
     */
    lateinit var mTxLivePlayer: TXLivePlayer

    private val logTag = "TXPlayer"
    private var videoView: TXCloudVideoView? = null

    /**
     * Controllers are notified in the order they were added. A controller added twice receives
     * every event twice.
     */
    private var controllers: ArrayList<IPullPlayController> = ArrayList()


    var playAutoAdjust: PlayAutoAdjust =
        PlayAutoAdjust.QuicknessMODEL //播放加速模式
    /**
     * 设置服务器连接超时时重试的次数。
     *
     * 默认值：5次
     */
    var connectRetryCount: Int = 5
    /**
     * 设置服务器连接超时时重试的时间间隔。
     *
     * 默认值：3
     */
    var connectRetryInterval: Int = 3

    @SuppressLint("ClickableViewAccessibility")
    private fun initPlayer() {

        mTxLivePlayer = TXLivePlayer(context)
        mTxLivePlayer.setRenderRotation(renderRotation())
        // Forwards each SDK callback to all controllers registered at that moment. An empty list
        // simply drops the event.
        mTxLivePlayer.setPlayListener(object : ITXLivePlayListener {
            override fun onNetStatus(bundle: Bundle) {
                controllers.forEach {
                    it.onNetStatus(bundle)
                }
            }

            override fun onPlayEvent(event: Int, bundle: Bundle?) {

                controllers.forEach {
                    it.onPlayEvent(event, bundle)
                }

            }
        })

    }

    constructor(context: Context) : super(context) {
        initPlayer()
    }


    constructor(context: Context, mAttributeSet: AttributeSet?) : super(
        context,
        mAttributeSet
    ) {
        initPlayer()
    }

    override fun clearControllers() {
        controllers.clear()
    }


    override fun destroy() {
        // The list is cleared before stopping, so later player events reach no controller.
        controllers.clear()
        stopPlay(true)
    }


    override fun isPlaying(): Boolean {
        return mTxLivePlayer.isPlaying
    }


    override fun pause() {
        mTxLivePlayer.pause()
        controllers.forEach {
            // Controllers learn of the pause from this synthetic event with a null bundle, not
            // from the SDK.
            it.onPlayEvent(pauseStatus(), null)
        }
    }


    override fun setAudioRoute(audioRoute: Int) {
        mTxLivePlayer.setAudioRoute(audioRoute)
    }


    override fun setAudioVolumeEvaluationListener(listener: TXLivePlayer.ITXAudioVolumeEvaluationListener) {
        // Volume evaluation is switched on at a 300 ms interval before the listener is installed.
        enableVolumeEvaluation(300)
        mTxLivePlayer.setAudioVolumeEvaluationListener(listener)
    }

    override fun setMute(mute: Boolean) {
        mTxLivePlayer.setMute(mute)
    }

    override fun setRenderMode(mode: Int) {
        mTxLivePlayer.setRenderMode(mode)
    }

    override fun setSurface(surface: Surface) {
        mTxLivePlayer.setSurface(surface)
    }



    override fun setTXLivePlayConfig(enableAEC: Boolean) {

        // A new config is built on each call, so fields changed afterwards have no effect until
        // this runs again.
        val txLivePlayConfig = TXLivePlayConfig()
        when (playAutoAdjust) {
            PlayAutoAdjust.QuicknessMODEL -> {
                // With this mode, auto-adjust is on with min = max = 1, so the cache is pinned to
                // 1.
                txLivePlayConfig.setAutoAdjustCacheTime(true)
                txLivePlayConfig.setMinAutoAdjustCacheTime(1f)
                txLivePlayConfig.setMaxAutoAdjustCacheTime(1f)
            }
            PlayAutoAdjust.FluencyMODEL -> {
                // With this mode, auto-adjust is off and both bounds are 5.
                txLivePlayConfig.setAutoAdjustCacheTime(false)
                txLivePlayConfig.setMinAutoAdjustCacheTime(5f)
                txLivePlayConfig.setMaxAutoAdjustCacheTime(5f)
            }
            PlayAutoAdjust.AutoMDOEL -> {
                // With this mode, the cache may adjust anywhere between 1 and 5.
                txLivePlayConfig.setAutoAdjustCacheTime(true)
                txLivePlayConfig.setMinAutoAdjustCacheTime(1f)
                txLivePlayConfig.setMaxAutoAdjustCacheTime(5f)
            }
            else -> {
            }
        }

        Log.e(logTag, "当前播放模式：${playAutoAdjust}")

        txLivePlayConfig.setConnectRetryCount(connectRetryCount)
        txLivePlayConfig.setConnectRetryInterval(connectRetryInterval)

        txLivePlayConfig.setEnableMessage(true);
        txLivePlayConfig.enableAEC(enableAEC);//传入true为开启回声抑制

        mTxLivePlayer.setConfig(txLivePlayConfig);
    }

    override fun startPlayDefault(url: String?): Int {
        return startPlayWithType(url, 5)
    }


    override fun addController(ctroller: IPullPlayController) {
        controllers.add(ctroller)
        ctroller.attachPlayer(this)
    }


    override fun enableHardwareDecode(enable: Boolean) {
        mTxLivePlayer.enableHardwareDecode(enable)
    }


    override fun resume() {
        mTxLivePlayer.resume()
        controllers.forEach {
            it.onPlayEvent(resumeStatus(), null)
        }
    }


    override fun startPlayAuto(url: String): Int {

        return when {
            url.contains(".flv") -> {
                startPlayWithType(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV)
            }
            url.startsWith("rtmp://") -> {
                startPlayWithType(url, TXLivePlayer.PLAY_TYPE_LIVE_RTMP)
            }
            else -> {
                startPlayWithType(url, 2)
            }
        }
    }


    override fun startPlayWithType(url: String?, type: Int): Int {
        // A null URL changes nothing and returns -1.
        if (null != url) {
            // The previous view is stopped, destroyed and cleared before removal, so at most one
            // video view exists.
            videoView?.stop(true)
            videoView?.onDestroy()
            videoView?.clearLastFrame(true)
            removeAllViews()

            videoView = TXCloudVideoView(context)

            // The view is added with the full-size, centered params declared at the end of the
            // class.
            addView(videoView, layoutParams)

            // The old stream is stopped before the new view is bound and playback starts.
            mTxLivePlayer.stopPlay(true)
            mTxLivePlayer.setPlayerView(videoView)

            return mTxLivePlayer.startPlay(url, type)
        }

        return -1
    }


    override fun stopPlay(isNeedClearLastImg: Boolean) {
        // The player is detached from its view before recording and playback stop, and only then
        // is the view torn down.
        mTxLivePlayer.setPlayerView(null)
        mTxLivePlayer.stopRecord()
        mTxLivePlayer.stopPlay(isNeedClearLastImg)
        videoView?.stop(true)
        videoView?.onDestroy()
        videoView?.clearLastFrame(true)
        removeAllViews()
    }



    override fun enableVolumeEvaluation(intervalMs: Int) {
        mTxLivePlayer.enableAudioVolumeEvaluation(intervalMs)


    }



    override fun snapshot(listener: TXLivePlayer.ITXSnapshotListener) {
        mTxLivePlayer.snapshot(listener)


    }

    /**
     * Property initializers run before the constructor bodies, so this is set before any view is
     * added.
     */
    private val layoutParams =
        FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
}
