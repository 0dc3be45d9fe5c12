package com.quararen.c2cmsg.chatroom.voice

/**
 * What the chat input asks of its screen while the user holds the talk button: start recording,
 * show the recording or the release-to-cancel state, and finish (send or discard).
 */
interface IVoiceRecord {
    fun startVoiceRecord()

    fun onRecordStart()

    fun showVoiceRecordView()

    fun onRecordFinish(send: Boolean)

    fun sendVoiceMessage(path: String)
}
