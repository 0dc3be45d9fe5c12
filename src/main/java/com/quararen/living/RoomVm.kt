/*
 * Holds the voice room screen's state and drives the room through RoomReposity's apiService and
 * AudioRoomManager. joinRoom builds a ChatRoomInfo, hands it to AudioRoomManager and starts
 * listening to the room's IM group. Each later operation calls the server, sends a group message
 * of its MsgType, then calls refresh, which reloads the room and posts it to roomLiveData.
 * Messages from other members arrive through the listener set up in listen, and lead to a refresh,
 * a red packet reload or the end of the room. The room id, uid and service are read fresh on every
 * use, so they follow whatever session AudioRoomManager holds at that moment.
 */
package com.quararen.living

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.Msg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.im.RedPacketBaseBean
import com.quararen.base.been.room.MicStatusBean
import com.quararen.base.been.room.RedPacketRankBean
import com.quararen.base.been.room.RoomUserInfo
import com.quararen.base.ext.getRepo
import com.quararen.base.ext.request
import com.quararen.base.ext.requestWithError
import com.quararen.base.helper.UserInfoManager
import com.quararen.base.helper.im.ImSender
import com.quararen.base.service.room.RoomReposity
import com.quararen.im.been.ActionMsgBean
import com.quararen.im.parser.ImActionMsgListener
import com.quararen.json.JsonUtil
import com.quararen.living.callback.RoomMsgParser

/**
 * The voice room screen's state: joining and leaving, the mic seats and applications, PK, the
 * room's settings and red packets. Each change is told to the room's members as a group message,
 * and their messages make this room reload.
 */
class RoomVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    val roomLiveData = MutableLiveData<ChatRoomInfo>()
    val applyListLiveData = MutableLiveData<List<UserInfo>>()
    val redPacketLiveData = MutableLiveData<RedPacketBaseBean>()
    val grabListLiveData = MutableLiveData<RedPacketRankBean>()

    /** The room is over for this user (closed, left or refused); the text says why. */
    val closeLiveData = MutableLiveData<String>()

    /**
     * At most one listener is kept: listen replaces it, and unlisten clears it.
     */
    private var msgListener: ImActionMsgListener? = null

    private val service get() = getRepo(RoomReposity::class.java).apiService
    private val uid get() = UserInfoManager.getUid()
    /**
     * Empty text when there is no session, so calls made then go out with an empty room id.
     */
    private val roomId get() = AudioRoomManager.roomSession?.roomId ?: ""

    /**
     * Handles three cases: the same room is resumed without a server join, a different room is
     * left first, and in every other case the room is joined.
     */
    fun joinRoom(roomId: String) {
        val current = AudioRoomManager.roomSession
        if (current != null && current.roomId == roomId) {
            // the minimised room is shown again
            AudioRoomManager.disPatchResumeFromMin()
            listen(current.imGroupId)
            refresh()
            return
        }
        if (current != null) {
            leaveRoom()
        }
        request {
            val result = service.joinChat(roomId, "", uid)
            // On failure the message is toasted and also posted, or empty text if there is none,
            // so the screen finishes.
            if (result.code != 200 || result.data == null) {
                toast(result.message)
                closeLiveData.value = result.message ?: ""
                return@request
            }
            val info = ChatRoomInfo()
            info.room_id = roomId
            info.joinChatBean = result.data
            info.micList = result.data.mic_list
            // Missing consumer info becomes an empty RoomUserInfo here, whereas refresh keeps the
            // old one.
            info.ownInfo = service.fetchConsumerInfo(roomId, uid)?.data ?: RoomUserInfo()
            AudioRoomManager.disPatchChangeRoom(info)
            applyState(info)
            // The host creates the room and everyone else enters it.
            if (AudioRoomManager.isRoomHost()) AudioRoomManager.createRoom(info) else AudioRoomManager.enterRoom(info)
            listen(info.imGroupId)
            // Announces the join so other members reload.
            sendRoomMsg(MsgType.JOIN_CHAT, null)
            roomLiveData.value = info
        }
    }

    /** Reloads the room and this user's place in it. */
    fun refresh() {
        // Does nothing unless the session is a ChatRoomInfo. Updates that session object in place.
        val info = AudioRoomManager.roomSession as? ChatRoomInfo ?: return
        request {
            val house = service.fetchHouseInfo(info.roomId)
            // A failed reload also ends the room here, through closeLiveData.
            if (house?.code != 200 || house.data == null) {
                closeLiveData.value = house?.message ?: ""
                return@request
            }
            info.joinChatBean = house.data
            info.micList = house.data.mic_list
            // A missing answer keeps the previous ownInfo.
            service.fetchConsumerInfo(info.roomId, uid)?.data?.let { info.ownInfo = it }
            applyState(info)
            roomLiveData.value = info
        }
    }

    private fun applyState(info: ChatRoomInfo) {
        // Role 2 for the host and 0 for everyone else. The mic position comes from the info's
        // userType and the PK state from pkStatus.
        AudioRoomManager.setUserRole(if (AudioRoomManager.isRoomHost()) 2 else 0)
        AudioRoomManager.setMicPosition(info.userType)
        AudioRoomManager.setPkStatus(info.pkStatus)
    }

    /** Leaves the room (the owner's leaving closes it) and ends it here. */
    fun leaveRoom() {
        // Copied into a local, so the close request, which may run after closeRoom below, still
        // carries this room's id.
        val roomId = roomId
        if (roomId.isEmpty()) return
        val type = if (AudioRoomManager.isRoomHost()) "1" else "0"
        // Not awaited; unlisten and closeRoom run straight away.
        request { service.closeChat(uid, roomId, uid, type) }
        // Sent before closeRoom because sendRoomMsg returns without sending when there is no
        // session. The owner sends no leave message.
        if (type == "0") sendRoomMsg(MsgType.LEVEL_CHAT, null)
        unlisten()
        AudioRoomManager.closeRoom()
    }

    /** Seat way (1-8): the owner takes it, anyone else applies for the mic. */
    fun upMic(way: Int) {
        // The owner takes the seat directly. Anyone else applies, and in application mode (way 1)
        // waits for approval.
        requestWithError({
            if (AudioRoomManager.isRoomHost()) {
                val result = service.operateMicBarley(uid, roomId, uid, way.toString())
                // toast returns Unit, so the return both reports the error and ends the block.
                if (result?.code != 200) return@requestWithError toast(result?.message)
                sendRoomMsg(MsgType.UP_TO_MIC, null)
                refresh()
            } else {
                val result = service.applyChat(uid, roomId)
                if (result.code != 200) return@requestWithError toast(result.message)
                // The mode is read from the session's host info at the time of the call.
                if ((AudioRoomManager.roomSession as? ChatRoomInfo)?.joinChatBean?.host_info?.way == 1) {
                    toast("已申请上麦，等待房主同意")
                    sendRoomMsg(MsgType.APPLY_MIC, null)
                } else {
                    // a free room seats the user at once
                    sendRoomMsg(MsgType.UP_TO_MIC, null)
                    refresh()
                }
            }
        }, { toast(it.message) })
    }

    /**
     * Each seat operation goes through micOp, which sends its message type and refreshes only
     * after a 200 answer.
     */
    fun downMic(user: UserInfo) = micOp(MsgType.DOWN_FROM_MIC, user) { service.leaveMic(roomId, user.user_id.toString(), uid) }

    fun forbidMic(user: UserInfo, forbid: Boolean) =
        micOp(MsgType.BAN_USER_MIC, user) { service.forbidChatUser(roomId, user.user_id.toString(), if (forbid) "1" else "0", uid) }

    /**
     * No target user, so the message names only the type.
     */
    fun lockMic(way: Int, lock: Boolean) =
        micOp(MsgType.LOCK_MIC, null) { service.lockMic(uid, roomId, way.toString(), if (lock) "1" else "0") }

    fun kick(user: UserInfo) = micOp(MsgType.KICK_OUT, user) { service.kickChatUser(roomId, user.user_id.toString(), uid) }

    /**
     * A null result or any code other than 200 toasts the server message, which may be null, and
     * stops there without a message or refresh.
     */
    private fun micOp(type: MsgType, user: UserInfo?, call: suspend () -> com.quararen.base.been.base.CommonParseModel<*>?) {
        requestWithError({
            val result = call()
            if (result?.code != 200) return@requestWithError toast(result?.message)
            sendRoomMsg(type, user)
            refresh()
        }, { toast(it.message) })
    }

    fun loadApplyList() {
        request {
            val result = service.fetchChatApplyList(roomId)
            // A null answer posts an empty list.
            applyListLiveData.value = result?.data ?: emptyList()
        }
    }

    /** type 0 takes the applicant onto a free seat, 1 refuses. */
    fun handleApply(type: Int, userInfo: UserInfo, callBack: LifeCircleCallBack<MicStatusBean>) {
        requestWithError({
            val result = service.applyChatAudit(roomId, type.toString(), userInfo.user_id.toString())
            if (result?.code != 200) return@requestWithError toast(result?.message)
            // Missing data still reaches the callback, as an empty MicStatusBean.
            callBack.onSuccess(result.data ?: MicStatusBean())
            // Other members learn the decision through APPLY_MIC_AGREE or APPLY_MIC_DENY, with the
            // applicant attached.
            sendRoomMsg(if (type == 0) MsgType.APPLY_MIC_AGREE else MsgType.APPLY_MIC_DENY, userInfo)
            refresh()
        }, { toast(it.message) })
    }

    /** The owner's settings: name, notice, mic mode (way 0 free, 1 by application), background (null: kept). */
    fun updateSettings(name: String, note: String, way: Int, backdrop: String?) {
        // Fields the form does not edit, such as icon, type, label and topic, are resent from the
        // current host info, with nulls sent as empty text.
        val host = AudioRoomManager.roomSession as? ChatRoomInfo ?: return
        val h = host.joinChatBean.host_info
        requestWithError({
            // A null backdrop keeps the current one, e.g. the settings dialog's save. The
            // background screen's url replaces it.
            val result = service.updateChatSettings(uid, roomId, name, h.icon ?: "", backdrop ?: h.backdrop ?: "", h.type.toString(),
                way.toString(), "", note, h.labelId.toString(), h.room_topic ?: "")
            if (result?.code != 200) return@requestWithError toast(result?.message)
            sendRoomMsg(MsgType.UPDATE_CHAT_INFO, null)
            refresh()
        }, { toast(it.message) })
    }

    fun startPk(minutes: Int) {
        requestWithError({
            // The duration goes as text, e.g. 5 is sent as "5".
            val result = service.startPk(roomId, minutes.toString(), "")
            if (result?.code != 200) return@requestWithError toast(result?.message)
            sendRoomMsg(MsgType.ROOM_PK_START, null)
            refresh()
        }, { toast(it.message) })
    }

    fun endPk() {
        requestWithError({
            val result = service.endPk(roomId)
            if (result?.code != 200) return@requestWithError toast(result?.message)
            sendRoomMsg(MsgType.ROOM_PK_END, null)
            refresh()
        }, { toast(it.message) })
    }

    fun loadRedPackets() {
        // Posts whatever the server returns, which the activity reads for the badge and the packet
        // list.
        requestWithError({ redPacketLiveData.value = service.fetchRedPacketBaseData(roomId) }, { toast(it.message) })
    }

    fun sendRedPacket(roomId: String, diamonds: String, count: String, text: String, done: LifeCircleCallBack<Any>) {
        requestWithError({
            // Uses the passed roomId for the request and as the message's chatId. The message
            // itself goes to the current session's IM group.
            service.sendRedPacket(roomId, diamonds, count, "1", text, "0", "0", "0", "")
            sendRoomMsg(MsgType.RED_PACKET_MSG, null, roomId)
            done.onSuccess(Any())
        }, { toast(it.message) })
    }

    fun grabRedPacket(collectionId: String) {
        requestWithError({
            val got = service.grabRedPacket(roomId, collectionId, "")
            toast("抢到${got?.diamonds}花朵")
            // The grab list is posted first, which opens the activity's ranking dialog, and then
            // the packets are reloaded.
            grabListLiveData.value = service.fetchRedPacketGrabList(collectionId)
            redPacketLiveData.value = service.fetchRedPacketBaseData(roomId)
        }, { toast(it.message) })
    }

    fun loadGrabList(collectionId: String) {
        requestWithError({ grabListLiveData.value = service.fetchRedPacketGrabList(collectionId) }, { toast(it.message) })
    }

    /** Tells the room's members of a change (group message of the room). */
    private fun sendRoomMsg(type: MsgType, toUser: UserInfo?, chatId: String = roomId) {
        // Returns without sending when there is no session.
        val session = AudioRoomManager.roomSession ?: return
        val data = Msg()
        data.chatId = chatId
        data.roomId = chatId
        // The type goes into the message as both type and userAction.
        data.type = type.value
        data.toUserInfo = toUser
        val msg = MsgBean()
        msg.msg = data
        msg.userAction = type.value
        ImSender.sendGroupMessage(session.imGroupId, JsonUtil.toJson(msg), null)
    }

    /** Room messages of the others: this user's own removal ends the room here, the rest reload it. */
    private fun listen(groupId: String) {
        // Drops any previous listener first, so only one room's messages lead to reloads.
        unlisten()
        RoomMsgParser.ensureRegistered()
        val listener = ImActionMsgListener(groupId)
        val reload: (MsgBean) -> Unit = { refresh() }
        for (type in arrayOf(MsgType.JOIN_CHAT, MsgType.LEVEL_CHAT, MsgType.UP_TO_MIC, MsgType.DOWN_FROM_MIC,
            MsgType.APPLY_MIC, MsgType.APPLY_MIC_AGREE, MsgType.APPLY_MIC_DENY, MsgType.BAN_USER_MIC, MsgType.LOCK_MIC,
            MsgType.UPDATE_CHAT_INFO, MsgType.ROOM_PK_START, MsgType.ROOM_PK_END, MsgType.REFRESH_MIKE, MsgType.GIFT_MANY_PEOPLE)) {
            listener.setHandler(type.value, reload)
        }
        // The room's deletion ends it for everyone: the listener is removed, the session is
        // closed, and the screen finishes with the closing text.
        listener.setHandler(MsgType.DELETE_GROUP.value) { _: ActionMsgBean ->
            unlisten()
            AudioRoomManager.closeRoom()
            closeLiveData.value = "房间已关闭"
        }
        listener.setHandler(MsgType.RED_PACKET_MSG.value) { _: MsgBean -> loadRedPackets() }
        listener.setHandler(MsgType.KICK_OUT.value) { bean: MsgBean ->
            if (bean.msg?.toUserInfo?.user_id.toString() == uid) {
                unlisten()
                AudioRoomManager.closeRoom()
                closeLiveData.value = "你已被踢出房间"
            } else {
                refresh()
            }
        }
        listener.register()
        msgListener = listener
    }

    /** Leaves the dispatcher's list after its present walk (a room message's handler may end the room). */
    private fun unlisten() {
        // The field is cleared at once, so a second call does nothing. Unregistering waits for the
        // main looper's next turn.
        val listener = msgListener ?: return
        msgListener = null
        android.os.Handler(android.os.Looper.getMainLooper()).post { listener.unregister() }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the listener when the view model is cleared, so a closed screen no longer
        // reloads.
        unlisten()
    }
}
