package com.quararen.base.helper.im

import android.app.Application
import com.quararen.base.been.ConversationBean
import com.quararen.im.ImManager
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager

/**
 * The chat side's IM helpers: set-up of the message dispatch, the big groups, the conversations the chat
 * list shows and the unread total its listeners follow.
 */
object ImHelper {

    /** Told when the unread total changes; -1 asks for a full reload of the list. */
    interface OnUnReadMsgListener {
        fun onUnReadCountChanged(newCount: Int)
    }

    private val unReadListeners = ArrayList<OnUnReadMsgListener>()
    private val conversations = ArrayList<ConversationBean>()

    /** Starts dispatching the IM messages of the chat side (ImMsgDispatcher). */
    fun init(app: Application) {
        ImManager.application = app
        ImManager.addListeners()
    }

    /** Leaves a big group (no-op for an empty id). */
    fun quitImBigGroup(groupId: String?) {
        if (!groupId.isNullOrEmpty()) {
            V2TIMManager.getInstance().quitGroup(groupId, null)
        }
    }

    /** The one-to-one conversations last read from the IM service (toConversationBean). */
    fun getConversationList2(): List<ConversationBean> = synchronized(conversations) { ArrayList(conversations) }

    /** The chat list's bean of an IM conversation; one-to-one conversations are kept for getConversationList2. */
    fun toConversationBean(conversation: V2TIMConversation): ConversationBean {
        val bean = ConversationBean()
        bean.identifier = conversation.userID ?: conversation.groupID
        bean.user_id = conversation.userID
        bean.nickname = conversation.showName
        bean.groupName = conversation.showName
        bean.face = conversation.faceUrl
        bean.conversationType = conversation.type
        bean.unReadNum = conversation.unreadCount.toLong()
        val last = conversation.lastMessage
        if (last != null) {
            val parsed = MsgUtils.parse(last)
            bean.msgType = parsed.msgType
            bean.content = parsed.txtContent
            bean.time = last.timestamp
        }
        if (conversation.type == V2TIMConversation.V2TIM_C2C) {
            synchronized(conversations) {
                conversations.removeAll { it.identifier == bean.identifier }
                conversations.add(bean)
            }
        }
        return bean
    }

    /** The unread total, told to the listeners. */
    fun setUnreadTotal(total: Long) {
        unReadListeners.toList().forEach { it.onUnReadCountChanged(total.toInt()) }
    }

    fun addUnReadMsgListener(listener: OnUnReadMsgListener) {
        if (!unReadListeners.contains(listener)) unReadListeners.add(listener)
    }

    fun removeUnReadMsgListener(listener: OnUnReadMsgListener) {
        unReadListeners.remove(listener)
    }
}
