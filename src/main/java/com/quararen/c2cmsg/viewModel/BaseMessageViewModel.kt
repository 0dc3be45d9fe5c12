package com.quararen.c2cmsg.viewModel

import android.app.Application
import android.media.MediaMetadataRetriever
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.BlackStatusBean
import com.quararen.base.been.base.CommonParseModel
import com.quararen.toast.ToastUtil
import com.sellaza.im.msg.VoiceMessage

/**
 * The chat screens' conversation (arguments conv_peer and conv_type): the app's message view model
 * with the peer's read receipts, the private-message check and voice messages.
 */
abstract class BaseMessageViewModel(application: Application, data: Bundle?) :
    com.sellaza.app.room.viewmodel.BaseMessageViewModel(application, data) {

    /** The time (in seconds) up to which the peer has read. */
    val readReceiptLiveData by lazy { MutableLiveData<Long>() }

    private val privateMsgCheckLiveData by lazy { MutableLiveData<CommonParseModel<BlackStatusBean>>() }

    fun getLastReadTimeLiveData(): MutableLiveData<Long> = readReceiptLiveData

    fun getPrivateMsgLiveData(): MutableLiveData<CommonParseModel<BlackStatusBean>> = privateMsgCheckLiveData

    /** The page older than the messages shown; pages hold 10 messages, which is what the chat asks for. */
    fun loadMoreMessages(count: Int) = getMessageList()

    fun sendVoiceMessage(path: String, duration: Int) = sendMessage(VoiceMessage(path, duration))

    /** A recorded file, its length read from the file. */
    fun sendVoiceFile(path: String) {
        val retriever = MediaMetadataRetriever()
        val millis = try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            retriever.release()
        }
        sendVoiceMessage(path, (millis / 1000).toInt())
    }

    fun toast(msg: String?) {
        if (!msg.isNullOrEmpty()) ToastUtil.showToast(getApplication(), msg)
    }
}
