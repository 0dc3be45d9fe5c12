/*
 * Keeps a one-to-one chat screen's state in step with instant-messaging events and server requests
 * for the current peer. While it is attached, it registers with the shared MessageReceiver.
 * Private messages and read receipts then reach the base view model or readReceiptLiveData, but
 * only when they come from that peer. onDetach removes both registrations. Blacklist,
 * private-message and invite-detail calls run through launchRequest, and each posts its repository
 * result into its own LiveData for the screen to observe.
 */
package com.quararen.c2cmsg.viewModel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.sellaza.im.call.C2CPrivateListener
import com.sellaza.im.call.ReceiptListener
import com.sellaza.im.dispatcher.MessageReceiver
import com.sellaza.im.msg.IMMessage
import com.quararen.base.been.base.CommonParseModel
import com.quararen.base.ext.getService
import com.quararen.base.ext.launchRequest
import com.quararen.base.service.common.CommonReposity
import com.tencent.imsdk.v2.V2TIMMessageReceipt

class C2cChatViewModel(application: Application, data: Bundle?) :
    BaseMessageViewModel(application, data), ReceiptListener {
    private val c2cMsgListener = object : C2CPrivateListener {
        override fun receivePrivateMsg(imMessage: IMMessage<*>?) {
            // Null messages and messages from any sender other than peer are dropped, so traffic
            // from other conversations never enters this chat.
            if (imMessage != null && imMessage.sender == peer) {
                newMessageCome(imMessage)
            }
        }
    }

    fun setChatBlackList(uid: String, dell_uid: String, command: String) {
        launchRequest {
            blackResultLiveData.value =
                getService(CommonReposity::class.java).setUserBlacklist(uid, dell_uid, command)
        }
    }

    override fun onAttach() {
        // This pairs with onDetach, which removes the same two listeners from the same receiver.
        MessageReceiver.getInstance().addC2CPrivateListener(c2cMsgListener)
        MessageReceiver.getInstance().addC2HasReadCPrivateListener(this)
    }

    override fun onDetach() {
        MessageReceiver.getInstance().removeC2CPrivateListener(c2cMsgListener)
        MessageReceiver.getInstance().removeC2CHasREadPrivateListener(this)
    }

    override fun receiveReceiptMsg(
        receiptList: MutableList<V2TIMMessageReceipt>?
    ) {
        // Receipts from other users are skipped, and if several receipts match peer, the last one
        // in the list sets the value.
        receiptList?.forEach {
            if (it.userID == peer) {
                readReceiptLiveData.value = it.timestamp
            }
        }
    }

    /**
     * 查询是否可以发送私信
     */
    fun isPrivateMsg(uid: String, dell_uid: String) {
        launchRequest {
            getPrivateMsgLiveData().value =
                getService(CommonReposity::class.java).checkPrivateMsg(uid, dell_uid)
        }
    }

    /**
     * 修改邀请详情
     */
    val updateInviteDetailLiveData: MutableLiveData<CommonParseModel<Any>> by lazy { MutableLiveData() }
    fun updateInviteDetail(num1: Int, num2: Int, mode: String) {
        launchRequest {
            updateInviteDetailLiveData.value =
                getService(CommonReposity::class.java).updateInviteDetail(num1, num2, mode)
        }
    }

    /**
     * 拉黑结果
     */
    val blackResultLiveData: MutableLiveData<CommonParseModel<Any>> by lazy { MutableLiveData() }
}
