/*
 * Overlays a video player with a label that shows its remaining play time, refreshed once a second
 * while the player reports status 5. The constructor inflates the layout and takes the player from
 * it, and attach ignores its argument. onPlayStateChanged starts the Timer on status 5 and cancels
 * it on 4, 9, 10 and -1, while detach drops the player and cancels it too. Timer ticks run on a
 * background thread and post updateProgress back to this view, which reads the player's position
 * and duration.
 */
package com.sellaza.base.utils

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.fenrinor.player.utils.PalyerUtil
import com.fenrinor.player.video.IVideoPlayer
import com.fenrinor.player.video.contronller.IController
import com.fenrinor.player.video.list.HappyListVideoPlayer
import com.sellaza.base.R

import java.util.Timer
import java.util.TimerTask

class DyVideoController : FrameLayout, IController {

    private var mUpdateProgressTimer: Timer? = null
    private var mUpdateProgressTimerTask: TimerTask? = null
    private var tvTime: TextView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_dyvideo_controller, this, false)
        addView(view)
        tvTime = view.findViewById(R.id.tvVideoTime)
        mPlayer = view.findViewById<View>(R.id.mVideoPlayer) as IVideoPlayer?

        view.setOnClickListener {
            when {
                // A null player counts as not playing; while playing, j() chooses between i() and
                // d().
                mPlayer?.isPlaying() ?: false -> if (mPlayer?.j() ?: false) {
                    mPlayer?.i()
                } else {
                    mPlayer?.d()
                }
                // Only a HappyListVideoPlayer reacts to a tap while not playing: it gets i() and
                // is muted.
                mPlayer != null -> if (mPlayer is HappyListVideoPlayer) {
                    (mPlayer as HappyListVideoPlayer).i()
                    mPlayer?.setVolume(0f)
                }
            }
        }

    }

    /**
     * The secondary constructor's body runs after this initializer, so the player found there is
     * not reset to null.
     */
    var mPlayer: IVideoPlayer? = null

    override fun attach(player: IVideoPlayer) {
    }

    override fun onPlayStateChanged(status: Int) {
        Log.e("TAG", "onPlayStateChanged" + status)
        when (status) {
            5 -> {
                startUpdateProgressTimer()
            }
            4 -> {
                cancelUpdateProgressTimer()
            }

            9 -> {
                cancelUpdateProgressTimer()
            }
            10 -> {
                cancelUpdateProgressTimer()
            }
            -1 -> {
                cancelUpdateProgressTimer()
            }

        }
    }

    override fun onPlayModeChanged(model: Int) {
        if (mPlayer?.m() == true) {
            mPlayer?.setVolume(0f)

        } else {
            mPlayer?.setVolume(1f)

        }
    }

    override fun reset() {
    }

    override fun getView(): View {
        return this
    }

    override fun detach() {
        // Clearing the player first makes any updateProgress already posted to the view do
        // nothing.
        mPlayer = null
        cancelUpdateProgressTimer()
    }

    /**
     * 开始更新进度的计时器
     */
    protected fun startUpdateProgressTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are cancelled and
        // nulled here, and new ones are always created below.
        cancelUpdateProgressTimer()
        if (mUpdateProgressTimer == null) mUpdateProgressTimer = Timer()
        if (mUpdateProgressTimerTask == null) {
            mUpdateProgressTimerTask = object : TimerTask() {
                override fun run() {
                    // Timer runs its task on its own thread; post hands the label update to the
                    // view's UI thread.
                    post { updateProgress() }
                }
            }
        }
        // The first tick comes with no delay, then one follows every 1000 ms.
        mUpdateProgressTimer?.schedule(mUpdateProgressTimerTask, 0, 1000)

    }

    /**
     * 取消更新进度的计时器
     */
    protected fun cancelUpdateProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer?.cancel()
            mUpdateProgressTimer = null
        }
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask?.cancel()
            mUpdateProgressTimerTask = null
        }
    }

    /**
     * 更新剩余播放时间
     */
    protected fun updateProgress() {
        mPlayer?.let {
            val position = it.getCurrentPosition()
            val duration = it.getDuration()
            val bufferedPercentage = mPlayer!!.getBufferPercentage()
            // Duration 60000 and position 15000 pass 45000 to the formatter.
            tvTime?.text = PalyerUtil.a(duration - position)
        }
    }

}
