/*
 * Switches the chat input bar between typing and hold-to-talk, and turns its taps and touches into
 * calls on two collaborators the screen sets. The OperateActionClickListener gets the typed text
 * and the input-hide notice. The IVoiceRecord gets each step of a press on the talk button. Both
 * are optional, and voiceMode starts false, so the text field shows until the switch is tapped.
 */
package com.quararen.c2cmsg.chatroom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.quararen.c2cmsg.R
import com.quararen.c2cmsg.chatroom.voice.IVoiceRecord

/**
 * The chat's input bar: a text field with a send button, or (in voice mode) a button to hold
 * while talking; releasing it on the button sends the recording, releasing it elsewhere cancels.
 */
class ChatInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OperateActionClickListener {
        fun onSendText(text: String)

        fun onInputHide()
    }

    private val input: EditText
    private val holdTalk: TextView
    private val voiceSwitch: TextView
    private val send: TextView
    private var listener: OperateActionClickListener? = null
    private var voiceRecord: IVoiceRecord? = null
    private var voiceMode = false

    init {
        LayoutInflater.from(context).inflate(R.layout.chat_input_view, this, true)
        input = findViewById(R.id.etInput)
        holdTalk = findViewById(R.id.tvHoldTalk)
        voiceSwitch = findViewById(R.id.tvVoiceSwitch)
        send = findViewById(R.id.tvSend)
        send.setOnClickListener {
            listener?.onSendText(input.text.toString())
            // The field is cleared after every tap, even with no listener set, and empty text is
            // passed to onSendText as well.
            input.setText("")
        }
        voiceSwitch.setOnClickListener { setVoiceMode(!voiceMode) }
        holdTalk.setOnTouchListener(::onHoldTalkTouch)
    }

    fun setOperateActionClickListener(listener: OperateActionClickListener) {
        this.listener = listener
    }

    fun setIVoiceRecord(voiceRecord: IVoiceRecord) {
        this.voiceRecord = voiceRecord
    }

    fun isVoiceInputMode(): Boolean = voiceMode

    /** Hides the keyboard; clearFocus also takes the focus from the text field. */
    fun hideInputPanel(clearFocus: Boolean) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(input.windowToken, 0)
        if (clearFocus) input.clearFocus()
    }

    private fun setVoiceMode(voice: Boolean) {
        voiceMode = voice
        input.visibility = if (voice) View.GONE else View.VISIBLE
        // send copies the text field's visibility, so it must be set after input.
        send.visibility = input.visibility
        holdTalk.visibility = if (voice) View.VISIBLE else View.GONE
        voiceSwitch.setText(if (voice) R.string.chat_keyboard else R.string.chat_voice)
        // Only entering voice mode calls onInputHide; switching back to the keyboard does not.
        if (voice) listener?.onInputHide()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onHoldTalkTouch(v: View, event: MotionEvent): Boolean {
        // With no recorder, returning false lets the touch fall through. Once a recorder is set,
        // every event is consumed, so the button keeps getting MOVE and UP.
        val record = voiceRecord ?: return false
        // The hit test uses the button's own coordinates, since event.x and y are relative to v. A
        // finger at (-5, 10) is outside, and releasing there discards the recording.
        val inside = Rect(0, 0, v.width, v.height).contains(event.x.toInt(), event.y.toInt())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> record.startVoiceRecord()
            MotionEvent.ACTION_MOVE -> if (inside) record.onRecordStart() else record.showVoiceRecordView()
            MotionEvent.ACTION_UP -> record.onRecordFinish(inside)
            // A cancelled gesture, such as a parent taking over the touch, always discards the
            // recording.
            MotionEvent.ACTION_CANCEL -> record.onRecordFinish(false)
        }
        return true
    }
}
