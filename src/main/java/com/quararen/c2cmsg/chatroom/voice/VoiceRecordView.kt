package com.quararen.c2cmsg.chatroom.voice

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.quararen.c2cmsg.R

/**
 * The panel shown while a voice message is recorded: the seconds left of the 60 a message may
 * last, and whether releasing sends or cancels. When the time runs out the listener finishes the
 * recording and sends it.
 */
class VoiceRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    interface SoundCountFinishListener {
        fun onRecordFinish(send: Boolean)
    }

    private val countText: TextView
    private val stateText: TextView
    private var listener: SoundCountFinishListener? = null
    private var timer: CountDownTimer? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.chat_voice_record_view, this, true)
        countText = findViewById(R.id.tvRecordCount)
        stateText = findViewById(R.id.tvRecordState)
    }

    fun setCountFinishListener(listener: SoundCountFinishListener) {
        this.listener = listener
    }

    /** Releasing now cancels. */
    fun showIdleState() {
        stateText.setText(R.string.chat_release_to_cancel)
    }

    fun showRecordingState() {
        stateText.setText(R.string.chat_recording)
    }

    fun startCountDown() {
        stopCountDown()
        countText.text = MAX_SECONDS.toString()
        timer = object : CountDownTimer(MAX_SECONDS * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                countText.text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                timer = null
                listener?.onRecordFinish(true)
            }
        }.start()
    }

    fun stopCountDown() {
        timer?.cancel()
        timer = null
    }

    fun resetState() {
        countText.text = ""
        showRecordingState()
    }

    companion object {
        const val MAX_SECONDS = 60
    }
}
