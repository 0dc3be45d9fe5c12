/*
 * Drives a group chat screen by filtering instant-messaging traffic to the group named by peer and
 * passing it to the base view model. In onAttach, two listeners are registered on the shared
 * MessageReceiver with a one-element list holding peer, and onDetach removes them. Both steps run
 * after the base class's own attach and detach work. Ordinary group messages go to newMessageCome
 * and group system messages go to systemMessageCome, each only when isMyGroup accepts the group
 * id. A fan summary request posts its result to fansListLiveData or shows the error text as a
 * toast.
 */
package com.quararen.c2cmsg.viewModel

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.FansListModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.FansChatReposity
import com.sellaza.im.call.ChatGroupSystemMsgListener
import com.sellaza.im.call.GroupMsgListener
import com.sellaza.im.dispatcher.MessageReceiver
import com.sellaza.im.msg.IMMessage
import com.quararen.base.ext.getService

class GroupChatViewModel(
    application: Application,
    data: Bundle?
) : BaseMessageViewModel(application, data) {
    private val groupMsgListener = object : GroupMsgListener {
        override fun receiveGroupMsg(imMessage: IMMessage<*>?, groupId: String?) {
            if (this@GroupChatViewModel.isMyGroup(groupId) && imMessage != null) {
                newMessageCome(imMessage)
            }
        }
    }
    private val chatGroupSystemMsgListener = object : ChatGroupSystemMsgListener {
        override fun receiveChatGroupSystemMsg(
            imMessage: IMMessage<*>?,
            groupId: String?
        ) {
            if (this@GroupChatViewModel.isMyGroup(groupId) && imMessage != null) {
                systemMessageCome(imMessage)
            }
        }
    }

    // An empty peer accepts messages from any group
    private fun isMyGroup(groupId: String?): Boolean {
        if (TextUtils.isEmpty(peer)) {
            return true
        }
        // Otherwise the ids must match exactly, so a peer of "g1" rejects a groupId of "g2" and
        // also rejects a null groupId.
        return TextUtils.equals(groupId, peer)
    }

    @SuppressLint("CheckResult")
    fun fansBriefList(auid: String) {
        getService(FansChatReposity::class.java)
            .fansBriefList(UserInfoManager.getUserId(), auid)
            .subscribe({
                // On success the whole value of fansListLiveData is replaced; on failure nothing
                // is posted and only the error message is shown as a toast.
                fansListLiveData.value = it
            }, {
                toast(it.message)
            })
    }

    val fansListLiveData: MutableLiveData<CommonParseModel<FansListModel>> by lazy { MutableLiveData() }

    override fun onAttach() {
        super.onAttach()
        val list = java.util.Collections.singletonList(peer)
        MessageReceiver.getInstance().addGroupListener(groupMsgListener, list)
        MessageReceiver.getInstance()
            .addChatGroupSystemListener(chatGroupSystemMsgListener, list)
    }

    override fun onDetach() {
        super.onDetach()
        MessageReceiver.getInstance().removeGroupListener(groupMsgListener)
        MessageReceiver.getInstance().removeChatGroupSystemListener(chatGroupSystemMsgListener)
    }

    override fun startFetch() {
        super.startFetch()
    }
}
