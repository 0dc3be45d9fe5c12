/*
 * Runs the chat screen for one Tencent IM conversation and hands its results to the UI through
 * LiveData. The Bundle sets the conversation type and peer, and each SDK call then picks the group
 * or C2C variant from that type. startFetch loads a page of history and the saved draft, and each
 * history load moves the shared anchor so that the next load carries on from it. Outgoing messages
 * get one automatic retry, governed by a shared failure counter, and a successful send reaches
 * newMsgLiveData through newMessageCome.
 */
package com.sellaza.app.room.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.utils.TCUtils
import com.sellaza.im.dispatcher.MessageReceiver
import com.sellaza.im.msg.IMMessage
import com.sellaza.im.msg.TextMessage
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Subclasses may override the attach, detach and fetch hooks; the data Bundle is read only once,
 * while the fields are initialised.
 */
abstract class BaseMessageViewModel(application: Application, data: Bundle?) : BaseViewModel(application, data) {

    // 1: C2C 单聊, 2: GROUP 群聊 (argument "conv_type", group when absent)
    private val conversationType = data?.getInt("conv_type", 2) ?: 2// 会话中只有单聊和群聊

    //会话peer
    protected val peer = TCUtils.addImPrefix(data?.getString("conv_peer", ""))

    // 消息发送失败的次数
    private var sendTime = 0

    // 拉取历史消息的锚点
    private var anchor: V2TIMMessage? = null
    /**
     * realSendMessage retries only while this counter is 0, so resetting it through the setter
     * re-arms the retry.
     */
    fun getSendTime(): Int = sendTime

    fun setSendTime(sendTime: Int) {
        this.sendTime = sendTime
    }

    /**
     * A null anchor makes the next getMessageList() start again from the latest page; every
     * successful load overwrites it.
     */
    fun getAnchor(): V2TIMMessage? = anchor

    fun setAnchor(anchor: V2TIMMessage?) {
        this.anchor = anchor
    }

    //草稿箱本地恢复
    val draftMessageLiveData by lazy { MutableLiveData<String>() }

    //拉取下来的历史消息列表
    val msgListLiveData by lazy { MutableLiveData<List<IMMessage<*>>>() }

    //新的普通消息通知,
    val newMsgLiveData by lazy { MutableLiveData<IMMessage<*>>() }

    //系统通知消息
    val systemMsgLiveData by lazy { MutableLiveData<IMMessage<*>>() }

    /**
     * 页面附着时标记消息已读
     */
    open fun onAttach() {
        markMsgRead()
    }

    open fun onDetach() {

    }

    /**
     * Both loads run at once with separate callbacks, so the draft and the history can reach the
     * UI in either order.
     */
    open fun startFetch() {
        getMessageList()
        readDraftMessage()
    }

    /**
     * 阅读草稿箱消息
     */
    private fun readDraftMessage() {

        // Type 2 gets the "group_" prefix and any other type gets "c2c_".
        val conversationId = (if (conversationType == 2) "group_" else "c2c_") + peer
        V2TIMManager.getConversationManager().getConversation(conversationId, object : V2TIMValueCallback<V2TIMConversation?> {
            override fun onSuccess(conversation: V2TIMConversation?) {
                // With no draft, observers get nothing rather than null, and errors are ignored in
                // the same way.
                if (conversation != null && conversation.draftText != null) {
                    draftMessageLiveData.value = conversation.draftText
                }
            }

            override fun onError(code: Int, desc: String?) {

            }
        })
    }

    /**
     * 标记消息已读
     */
    fun markMsgRead() {
        // With a null callback, the result of marking read is not reported anywhere.
        if (conversationType == 2) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(peer, null)
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(peer, null);
        }
    }

    /**
     * 拉取最近10条数据
     */
    fun getMessageList() {
        getMessageList(anchor, object : V2TIMValueCallback<List<IMMessage<*>>> {
            override fun onSuccess(imMsgList: List<IMMessage<*>>?) {
                // A null result is posted as-is. The anchor for the next 10-message page was set
                // from the oldest fetched message, kept or dropped, before this runs.
                msgListLiveData.value = imMsgList
            }

            override fun onError(code: Int, desc: String?) {
                LogUtil.d("$code$desc")
            }
        })
    }


    /**
     * 直接从本地发送消息
     */
    fun sendMessage(imMessage: IMMessage<*>) {

        realSendMessage(imMessage)
    }

    fun sendTextMessage(text: String) {
        sendMessage(TextMessage(text))
    }

    private fun realSendMessage(imMessage: IMMessage<*>) {
        val timMessage = imMessage.buildTimMsg()

        var receiver = ""
        var groupId = ""
        // Type 1 fills receiver and type 2 fills groupId; any other value leaves both empty.
        when (conversationType) {
            1 -> peer?.let {
                receiver = it
            }
            2 -> peer?.let {
                groupId = it
            }
        }

        // The message is sent with priority 0, not limited to online users, and with no offline
        // push info.
        V2TIMManager.getMessageManager().sendMessage(timMessage, receiver, groupId, 0, false, null, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onError(i: Int, s: String?) {

                LogUtil.d("realSendMessage--发送消息失败--> $s")
                // Example: on the first failure sendTime is 0, so the message is resent. sendTime
                // becomes 1 right after the retry starts, so a second failure shows the toast and
                // leaves sendTime at 2.
                if (sendTime == 0) realSendMessage(imMessage) // 发送失败会重发一次
                else {
                    //只弹一次toast即可
                    ToastUtil.show(AppCache.getContext(), "消息发送失败")
                }
                sendTime++
            }

            override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                sendTime = 0
                if (v2TIMMessage == null) return
                LogUtil.d("realSendMessage--发送消息成功")
                // The locally built IMMessage is posted, not the message the SDK returns.
                newMessageCome(imMessage)
            }

            override fun onProgress(i: Int) {

            }
        })
    }

    /**
     * 读取消息列表(最近10条)
     */
    fun getMessageList(anchor: V2TIMMessage?, callback: V2TIMValueCallback<List<IMMessage<*>>>) {

        val v2TIMValueCallback = object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(listV2Message: List<V2TIMMessage>?) {
                var parseResult: MutableList<IMMessage<*>>? = null
                if (listV2Message != null) {
                    parseResult = mutableListOf()
                    // Messages that MessageReceiver cannot parse become null and are dropped after
                    // the order is reversed.
                    var parseList = listV2Message.map { it ->
                        MessageReceiver.parseTimMessage(it)
                    }.reversed()

                    val tempMutableSet = parseList.filterNotNull()

                    // Example: in a conversation whose convType is 1, a msgType 1 message is kept
                    // only if isPrivateMsg is true; elsewhere every msgType 1 message is kept.
                    // Every other msgType is kept.
                    tempMutableSet.forEach { imMessage ->
                        if (imMessage.msgType != 1) parseResult.add(imMessage)
                        else {
                            // 会话类型为1时只保留私聊文本消息
                            val isConvTypeOne = imMessage.convType == 1
                            // Every msgType 1 message must be a TextMessage, or this cast throws
                            // ClassCastException.
                            val textMessage = imMessage as TextMessage
                            if (textMessage.isPrivateMsg || !isConvTypeOne) parseResult.add(imMessage)
                        }
                    }
                }

                // The anchor comes from the raw SDK list, before reversing, and stays unchanged
                // when that list is null or empty.
                listV2Message?.lastOrNull()?.let { setAnchor(it) }
                // The result is null when the SDK returned null, and an empty list when every
                // message was filtered out.
                callback.onSuccess(parseResult)
            }

            override fun onError(i: Int, s: String?) {
                callback.onError(i, s)
            }
        }

        if (conversationType == 2) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(peer, 10, anchor, v2TIMValueCallback)
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, 10, anchor, v2TIMValueCallback)
        }
    }

    /**
     * 新的普通消息来啦
     */
    @Synchronized
    fun newMessageCome(imMessage: IMMessage<*>?) {
        // Null is ignored. @Synchronized serialises callers, but LiveData.value must still be set
        // on the main thread.
        imMessage?.let {
            //非自己的消息设置已读
            if (!it.isSelf) {
                it.setRead()
            }
            //给ui层
            newMsgLiveData.value = it
        }

    }

    /**
     * 系统通知消息
     */
    @Synchronized
    fun systemMessageCome(imMessage: IMMessage<*>?) {
        // Handled like newMessageCome, but delivered to systemMsgLiveData so that notifications
        // can be shown apart from chat messages.
        imMessage?.let {
            //非自己的消息设置已读
            if (!it.isSelf) {
                it.setRead()
            }
            //给ui层
            systemMsgLiveData.value = it
        }
    }

}
