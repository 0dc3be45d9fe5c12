/*
 * Serves the message screens through LiveData. System notice pages, system message lists and
 * fans-group info come from MessageReposity calls, and each success goes straight into its
 * LiveData. IM conversations and incoming messages come from the V2TIM SDK. Incoming messages
 * reach newMessageLiveData only after setConversationListener registers the listener, and
 * onCleared removes it. getGroupConversations rebuilds the conversation list and shares the
 * unreadSum counter with buildConversation, which adds up unread counts while turning each SDK
 * conversation into a ConversationBean.
 */
package com.sellaza.app.outroom.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.FansGroupInfoModel
import com.sellaza.base.bean.OfficeMsgListModel
import com.sellaza.base.bean.OfficeMsgModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.MessageReposity
import com.quararen.base.been.ConversationBean
import com.quararen.base.been.im.C2CMsgBean
import com.quararen.base.helper.im.ImHelper
import com.quararen.base.helper.im.MsgUtils
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMTextElem
import com.tencent.imsdk.v2.V2TIMValueCallback

class MessageViewModel constructor(application: Application) : BaseViewModel(application) {

    val officeLiveData = MutableLiveData<CommonParseModel<OfficeMsgModel>>()

    val groupInfoLiveData by lazy {
        MutableLiveData<CommonParseModel<FansGroupInfoModel>>()
    }

    val officeMsgListLiveData by lazy {
        MutableLiveData<CommonListResult<OfficeMsgListModel>>()
    }

    val newMessageLiveData by lazy {
        MutableLiveData<V2TIMMessage>()
    }

    val conversationsLiveData by lazy {
        MutableLiveData<List<ConversationBean>>()
    }
    var unreadSum: Int = 0

    fun sysPage() {
        // UserInfoManager.loginInfo must be non-null here, or the !! throws. A failure only prints
        // the stack trace, so officeLiveData keeps its previous value.
        getRepo(MessageReposity::class.java).sysPage(UserInfoManager.loginInfo!!.uid)
            .subscribe({
                officeLiveData.value = it
            }) {
                it.printStackTrace()

            }
    }

    fun sysPageInfo(type: Int, page: Int) {
        getRepo(MessageReposity::class.java).sysPageInfo(type, page)
            .subscribe({
                officeMsgListLiveData.value = it
            }) {
                // A failure is only logged, with no toast and no LiveData update, unlike
                // fansGroupMsgInfo.
                LogUtil.log("请求sysPageInfo失败")

            }
    }

    fun fansGroupMsgInfo(auid: String) {
        getRepo(MessageReposity::class.java).fansGroupMsgInfo(auid)
            .subscribe({
                groupInfoLiveData.value = it
            }) {
                // The error message goes to the UI through showToastLiveData as well as to the
                // log.
                showToastLiveData.value = it.message
                LogUtil.log("请求fansGroupMsgInfo失败")
            }
    }

    private val v2TIMAdvancedMsgListener = object :
        V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            var isGroup = false
            // A message counts as a group message when its groupID contains "_fans". Any other
            // message is forwarded only if it has a userID.
            if (msg?.groupID?.contains("_fans") == true) {
                isGroup = true
            }
            if (isGroup || msg?.userID != null) {
                // Senders whose userID contains "admin" are dropped. The !! cannot fail here,
                // because reaching this line needs either a non-null groupID or a non-null userID
                // on msg.
                if (msg!!.userID?.contains("admin") == true) {
                    return
                }
                newMessageLiveData.value = msg
            }
        }
    }

    fun setConversationListener() {
        // The listener is removed first so that calling this again does not add it a second time.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener)
        //本地的页面监听
    }

    override fun onCleared() {
        // The listener is unregistered before clearing so the SDK stops posting into this
        // ViewModel's LiveData.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener)
        super.onCleared()
    }


    /**
     * 获取群个人会话
     */
    fun getGroupConversations() {
        // The counter is reset so the running total that buildConversation keeps starts from zero
        // on each reload.
        unreadSum = 0
        val conversationList: MutableList<ConversationBean> = ArrayList()
        // Only the first page is fetched, from offset 0 with up to 100 conversations, and no
        // further pages are requested.
        V2TIMManager.getConversationManager()
            .getConversationList(0, 100, object : V2TIMValueCallback<V2TIMConversationResult?> {
                override fun onSuccess(conList: V2TIMConversationResult?) {
                    conList?.conversationList?.let {
                        for (conversation in it) {
                            // Fans groups are kept, and so are C2C conversations with a userID
                            // that does not contain "admin". Every other conversation is skipped.
                            val isTioGroup =
                                conversation.type == V2TIMConversation.V2TIM_GROUP
                                        && conversation.groupID?.contains("_fans") == true
                            val isS2C =
                                conversation.type == V2TIMConversation.V2TIM_C2C && conversation.userID != null
                            if (!isS2C && !isTioGroup) {
                                continue
                            } else if (isS2C) {
                                if (conversation.userID?.contains("admin") == true) {
                                    continue
                                }
                            }
                            val bean: ConversationBean = buildConversation(conversation)
                            conversationList.add(bean)
                        }
                        // The list is posted only when the SDK result has a conversation list. On
                        // a null result or onError nothing is posted.
                        conversationsLiveData.value = conversationList
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    //请求列表失败
                }
            })
    }


    private fun buildConversation(item: V2TIMConversation): ConversationBean {
        val bean = ConversationBean()
        // user_id holds the peer userID for C2C conversations and falls back to groupID for
        // groups.
        if (item.userID != null) {
            bean.user_id = item.userID
        } else {
            bean.user_id = item.groupID
        }
        bean.identifier = item.conversationID
        bean.unReadNum = item.unreadCount.toLong()
        bean.nickname = item.showName
        bean.groupName = item.showName
        bean.face = item.faceUrl
        bean.gender = 1
        bean.relation = 1
        // These defaults remain when the last message is missing or its type matches none of the
        // branches below.
        bean.content = "[未知消息]"
        bean.msgType = 1
        bean.conversationType = item.type
        // The value passed is this conversation's count plus all earlier ones. With counts 2 and
        // 3, the calls are setUnreadTotal(2) and then setUnreadTotal(5), and unreadSum ends at 5.
        ImHelper.setUnreadTotal((bean.unReadNum + unreadSum))
        unreadSum += item.unreadCount
        try {
            val msg: V2TIMMessage? = item.lastMessage
            // A null lastMessage throws here, and the catch leaves time and content at their
            // defaults.
            bean.time = msg?.timestamp!!
            if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) { //文本消息
                val textElem: V2TIMTextElem = msg.textElem
                bean.msgType = 1
                bean.content = textElem.text
            } else if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) { //图片消息
                bean.msgType = 2
                bean.content = "[图片]"
            } else if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) { //表情消息
                bean.msgType = 4
                bean.content = "[表情]"
            } else if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) { //语音消息
                bean.msgType = 3
                bean.content = "[语音]"
            } else if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) { //自定义消息
                // For custom messages, the type and display text come from MsgUtils.parse.
                val messageBean: C2CMsgBean = MsgUtils.parse(msg)
                bean.msgType = messageBean.msgType
                bean.content = messageBean.txtContent
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bean
    }


    /**
     * 删除群个人会话
     */
    fun delGroupConversation(peer: String) {
        // The conversation ID is built as "group_" plus peer. With a null callback, the result is
        // not reported.
        V2TIMManager.getConversationManager().deleteConversation("group_$peer", null)
    }

    fun deleteConversationAndLocalMsgs(peer: String, callback: V2TIMCallback): Boolean {
        V2TIMManager.getConversationManager().deleteConversation(peer, callback)
        // Returns true at once, before the SDK reports success or failure through the callback.
        return true
    }
}
