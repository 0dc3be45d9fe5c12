/*
 * Builds custom instant-messaging payloads and sends them through the Tencent IM V2 SDK, for
 * one-to-one chat and live-room screens. Most senders create a MessageBuilder for a conversation
 * and a target id. They fill one ElemOption with key/value pairs tagged by a userAction command
 * and pass the caller's send callback, which may be null, to send. Several commands also serialize
 * a MsgModel to JSON under the "msg" key. unionInvite instead sends a ready V2TIMMessage, but only
 * after judgeFriend has found or created a friendship with the peer, and then marks the
 * conversation read. The class keeps no fields; the shared state it touches lives in the
 * V2TIMManager singletons and UserInfoManager.
 */
package com.sellaza.im

import com.sellaza.base.IMConversationType
import com.sellaza.base.RoomInfoModel
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.user.UserInfoModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.im.call.AddFriendListener
import com.quararen.json.JsonUtil
import com.quararen.logger.LogUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Holds no fields, so instances are interchangeable and every call goes straight to the SDK
 * managers.
 */
class MessageSender {


    /**
     * Resolves to onAddSuccess when peerId is already in the friend list, or when a new friend
     * request for it succeeds. An error from either SDK step goes to onAddFail with the SDK's code
     * and description. Each path ends in a single listener call.
     */
    private fun judgeFriend(peerId: String, addFriendResult: AddFriendListener) {
        V2TIMManager.getFriendshipManager()
            .getFriendList(object : V2TIMValueCallback<List<V2TIMFriendInfo>> {
                override fun onError(code: Int, desc: String) {
                    LogUtil.i("获取好友状态关系失败$desc")
                    addFriendResult.onAddFail(code, desc)
                }

                override fun onSuccess(timFriends: List<V2TIMFriendInfo>) {
                    // Matches by userID with a linear scan. The early return skips the add
                    // request, so an existing friend is not requested again. An empty list falls
                    // through to addFriend.
                    for (info in timFriends) {
                        if (info.userID == peerId) {
                            // 已经是好友
                            addFriendResult.onAddSuccess()
                            return
                        }
                    }

                    //否则先给他加为好友
                    addFriend(peerId, object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                        override fun onError(code: Int, desc: String) {
                            LogUtil.i("加好友关系失败$desc")
                            addFriendResult.onAddFail(code, desc)
                        }

                        // The operation result object is not inspected, so any SDK-level success
                        // counts as added.
                        override fun onSuccess(timFriendResults: V2TIMFriendOperationResult) {
                            addFriendResult.onAddSuccess()
                        }
                    })
                }
            })
    }

    /**
     * Marks the one-to-one conversation with this id as read. Both callbacks are empty, so a
     * failure is dropped without a log.
     */
    internal fun setAllReadMessage(joinGroupId: String) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(joinGroupId, object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {}
        })
    }


    //申请添加到我的好友
    fun addFriend(
        identifier: String,
        callBack: V2TIMValueCallback<V2TIMFriendOperationResult>
    ) {
        // The request is filed under the friend group named by the literal below. The caller's
        // callback is handed to the SDK as is, so it receives the raw operation result.
        val application = V2TIMFriendAddApplication(identifier)
        application.friendGroup = "好友"
        V2TIMManager.getFriendshipManager().addFriend(application, callBack)
    }

    fun sendCustomMessage(
        conversation: IMConversationType,
        strUserId: String,
        cmd: Int,
        actionParam: String,
        callback: V2TIMSendCallback<V2TIMMessage>
    ) {
        // Sends only userAction and actionParam. This is the only sender here that builds
        // ElemOption with an argument.
        MessageBuilder(conversation, strUserId).addElemOption(
            ElemOption(2).addData("userAction", cmd)
                .addData("actionParam", actionParam)
        ).send(callback)
    }

    /**
     * 发起邀请
     */
    fun sendInvitePartnerMessage(
        strUserId: String,
        cmd: Int,
        param: String,
        timValueCallBack: V2TIMSendCallback<V2TIMMessage>
    ) {
        // The conversation is always C2C whatever the caller wants. The sender's id, nickname and
        // avatar come from UserInfoManager, and the !! throws NullPointerException if no user info
        // is loaded. The same param string goes out under both coin and param.
        MessageBuilder(IMConversationType.C2C, strUserId)
            .addElemOption(
                ElemOption().addData("userAction", cmd)
                    .addData("userId", UserInfoManager.getUserId().toString())
                    .addData("nickName", UserInfoManager.getUserInfo()!!.nickname)
                    .addData("headPic", UserInfoManager.getUserInfo()!!.avatar)
                    .addData("coin", param)
                    .addData("param", param)
            ).send(timValueCallBack)
    }

    /**
     * Apart from the 268 rewrite of msg, every cmd sends the same keys, all taken from the
     * supplied userInfo.
     */
    fun sendMessage(
        conversation: IMConversationType,
        strUserId: String,
        cmd: Int,
        msg: String,
        userInfo: UserInfoModel,
        callback: V2TIMSendCallback<V2TIMMessage>?
    ) {
        var msg = msg
        // For command 268, the raw text is replaced by the JSON of a MsgModel that takes the text
        // in two argument positions. Every other cmd sends msg unchanged.
        if (268 == cmd) {
            // 该类型的 msg 以 MsgModel 的 JSON 发送
            val model = MsgModel()
            model.MsgMode(
                userInfo.level.toString(),
                userInfo.charm_level,
                msg,
                userInfo.nickname,
                msg,
                userInfo.is_viceAgent,
                userInfo.is_tourist
            )
            msg = JsonUtil.toJson(model)
        }
        MessageBuilder(conversation, strUserId)
            .addElemOption(
                ElemOption()
                    .addData("userAction", cmd)
                    .addData("userId", userInfo.uid)
                    .addData("nickName", userInfo.nickname)
                    .addData("headPic", userInfo.avatar)
                    .addData("msg", msg)
                    .addData("goodnum_type", userInfo.goodnum_type)
                    .addData("level", userInfo.level)
                    .addData("charm_level", userInfo.charm_level)
                    .addData("whichEffect", userInfo.whichEffect)
                    .addData("is_tourist", userInfo.is_tourist)
            )
            .send(callback)
    }

    /**
     * 发送管理消息
     */
    fun sendMessageManager(
        conversation: IMConversationType,
        strUserId: String,
        cmd: Int,
        uid: String,
        SilenceType: String,
        silenceTime: String,
        type: String,
        timValueCallBack: V2TIMSendCallback<V2TIMMessage>?
    ) {
        // Reuses the generic key names: uid goes under userId, the silence type under nickName,
        // the silence time under headPic, and type under msg.
        MessageBuilder(conversation, strUserId)
            .addElemOption(
                ElemOption()
                    .addData("userAction", cmd)
                    .addData("userId", uid)
                    .addData("nickName", SilenceType)
                    .addData("headPic", silenceTime)
                    .addData("msg", type)
            )
            .send(timValueCallBack)
    }

    fun sendPollen(
        conversation: IMConversationType,
        strUserId: String,
        cmd: Int,
        nickName: String,
        msg: String,
        timValueCallBack: V2TIMSendCallback<V2TIMMessage>?
    ) {
        // The text travels under normal_Msg, not msg, next to the command and nickname.
        MessageBuilder(conversation, strUserId)
            .addElemOption(
                ElemOption()
                    .addData("userAction", cmd)
                    .addData("nickName", nickName)
                    .addData("normal_Msg", msg)
            )
            .send(timValueCallBack)
    }

    /**
     * 发送红包领取
     */
    fun sendRedBagReceive(
        conversation: IMConversationType,
        strUserId: String,
        userAction: Int,
        nickName: String,
        msg: String,
        level: String,
        charm_level: String,
        timValueCallBack: V2TIMSendCallback<V2TIMMessage>?
    ) {
        // Here msg carries the JSON of a MsgModel built from level and charm_level only, while the
        // readable text rides in normal_Msg.
        val model = MsgModel(level, charm_level)
        MessageBuilder(conversation, strUserId)
            .addElemOption(
                ElemOption()
                    .addData("userAction", userAction)
                    .addData("nickName", nickName)
                    .addData("normal_Msg", msg)
                    .addData(
                        "msg",
                        JsonUtil.toJson(model)
                    )
            )
            .send(timValueCallBack)
    }

    /**
     * 发送欢迎消息
     */
    fun sendWelcome(
        conversation: IMConversationType,
        strUserId: String,
        cmd: Int,
        nickName: String,
        timValueCallBack: V2TIMSendCallback<V2TIMMessage>?
    ) {
        // Minimal payload: only the command and the nickname.
        MessageBuilder(conversation, strUserId)
            .addElemOption(
                ElemOption()
                    .addData("userAction", cmd)
                    .addData("nickName", nickName)
            )
            .send(timValueCallBack)
    }

    /**
     * 设置单聊已读消息
     */
    fun setReadMessage(timMessage: V2TIMMessage) {
        // Uses the message's sender id as the key, so this affects only the one-to-one
        // conversation with that sender.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(timMessage.sender, object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String?) {}
        })
    }

    fun unionInvite(
        conversation: IMConversationType,
        joinGroupId: String,
        message: V2TIMMessage,
        peerId: String
    ) {
        //单聊时,peerid:对方的id ； groupId ：群聊时群组id（单聊时为空）
        var receid = ""
        var groupIdd = ""
        // At most one target is filled. Type "2" sends joinGroupId as the receiver, and type "3"
        // sends it as the group id. Any other type leaves both as empty strings.
        when (conversation.type) {
            "2" -> receid = joinGroupId
            "3" -> groupIdd = joinGroupId
        }

        // The send waits on the friendship check. If the check fails, the failure is only logged
        // and the message is never sent. The method returns before either outcome and reports
        // nothing to its caller.
        judgeFriend(peerId, object : AddFriendListener {
            override fun onAddFail(code: Int, dec: String) {
                LogUtil.i("发送c2c消息失败$code$dec")
            }

            override fun onAddSuccess() {
                // Per the V2TIM sendMessage signature, the arguments after the two targets are
                // priority 0, onlineUserOnly false and no offline push info.
                V2TIMManager.getMessageManager().sendMessage(
                    message,
                    receid,
                    groupIdd,
                    0,
                    false,
                    null,
                    object : V2TIMSendCallback<V2TIMMessage> {

                        override fun onSuccess(p0: V2TIMMessage?) {
                            // Marks the conversation keyed by joinGroupId as read, and only after
                            // a successful send.
                            setAllReadMessage(joinGroupId)
                        }

                        override fun onError(code: Int, desc: String?) {
                            LogUtil.d("发送c2c消息失败$code$desc")
                        }

                        override fun onProgress(progress: Int) {

                        }
                    })
            }
        })
    }

    fun sendMessage(
        conversation: IMConversationType,
        strUserId: String,
        cmd: Int,
        msg: String
    ) {
        // Sends with a null callback, so the outcome never reaches the caller.
        MessageBuilder(conversation, strUserId)
            .addElemOption(
                ElemOption()
                    .addData("userAction", cmd)
                    .addData("msg", msg)
            )
            .send(null)
    }

    fun sendMessage(
        conversation: IMConversationType,
        strUserId: String,
        cmd: Int,
        userInfo: UserInfoModel,
        normal: String,
        liveUid: String,
        timValueCallBack: V2TIMSendCallback<V2TIMMessage>
    ) {
        // These base keys are set for every cmd. The same ElemOption is extended in place below,
        // and msg is added last.
        val builder = ElemOption()
            .addData("userAction", cmd)
            .addData("userId", userInfo.uid)
            .addData("nickName", userInfo.nickname)
            .addData("headPic", userInfo.avatar)
            .addData("vipLevel", userInfo.vip_level)
            .addData("goodnum_type", userInfo.goodnum_type)
        var model = MsgModel()
        // Only 266 fills the model and adds the extra keys. For any other cmd, msg is the JSON of
        // a default-constructed MsgModel.
        if (266 == cmd) {
            // Calls MsgMode on the existing instance instead of replacing it, passing uid as a
            // string. liveUid also goes out under n_Followuid.
            model.MsgMode(
                userInfo.level.toString(),
                userInfo.charm_level,
                userInfo.uid.toString(),
                liveUid,
                normal,
                userInfo.vip_level
            )
            builder.addData("level", userInfo.level)
                .addData("charm_level", userInfo.charm_level)
                .addData("n_SendUid", userInfo.uid)
                .addData("normal_Msg", normal)
                .addData("n_Followuid", liveUid)
        }
        // Runs after the branch, so the serialized model is whichever one the branch left in
        // place.
        builder.addData("msg", JsonUtil.toJson(model))
        MessageBuilder(conversation, strUserId).addElemOption(builder).send(timValueCallBack)
    }

    /**
     * 直播间公屏
     */
    fun sendMessage(
        conversation: IMConversationType,
        strUserId: String,
        cmd: Int,
        userInfo: UserInfoModel,
        normal: String,
        whisper_cmd: String?,
        whisperToId: String?,
        sendToName: String?,
        atString: String?,
        enterModel: NewEnterModel?,
        roomInfoModel: RoomInfoModel?,
        timValueCallBack: V2TIMSendCallback<V2TIMMessage>?
    ) {
        // The room extras use safe calls. A null enterModel, fans or roomInfoModel sends nulls for
        // fans_level, fans_name, newLabel, topPK and topPK_user.
        val builder = ElemOption()
            .addData("userAction", cmd)
            .addData("userId", userInfo.uid)
            .addData("nickName", userInfo.nickname)
            .addData("headPic", userInfo.avatar)
            .addData("goodnum_type", userInfo.goodnum_type)
            .addData("fans_level", enterModel?.fans?.fans_level)
            .addData("fans_name", enterModel?.fans?.fans_Name)
            .addData("newLabel", enterModel?.newLabel)
            .addData("topPK", roomInfoModel?.topPK)
            .addData("topPK_user", roomInfoModel?.topPK_user)
        var model = MsgModel()

        // 按 userAction 构造 msg 内容
        if (261 == cmd) {
            model.MsgMode(
                userInfo.level.toString(),
                userInfo.charm_level,
                normal,
                userInfo.nickname,
                userInfo.vip_level,
                userInfo.is_viceAgent,
                userInfo.is_tourist
            )
            // For 261, the text goes out twice: inside the model JSON and as normal_Msg.
            builder
                .addData("normal_Msg", normal)
                .addData("enterRoom", userInfo.nickname)
                .addData("level", userInfo.level)
                .addData("charm_level", userInfo.charm_level)
                .addData("is_tourist", userInfo.is_tourist)
        } else if (262 == cmd) {
            model =
                MsgModel(userInfo.level.toString(), userInfo.charm_level, normal, userInfo.is_tourist)
            builder.addData("level", userInfo.level)
                .addData("charm_level", userInfo.charm_level)
                .addData("normal_Msg", normal)
                .addData("is_tourist", userInfo.is_tourist)
        } else if (260 == cmd) {
            model = MsgModel(
                userInfo.level.toString(),
                userInfo.charm_level,
                userInfo.vip_level,
                normal,
                whisper_cmd,
                whisperToId,
                sendToName,
                atString,
                userInfo.is_tourist
            )
            // For 260, the nickname goes under n_loveMsg. speak_type is read from enterModel's
            // fans and is null when either is absent.
            builder.addData("n_loveMsg", userInfo.nickname)
                .addData("level", userInfo.level)
                .addData("charm_level", userInfo.charm_level)
                .addData("speak_type", enterModel?.fans?.speak_type)
                .addData("normal_Msg", normal)
                .addData("is_tourist", userInfo.is_tourist)
        } else if (265 == cmd) {
            // vip_level and nickname are converted to strings here, unlike in the 261 and 260
            // branches.
            model = MsgModel(
                userInfo.level.toString(),
                userInfo.charm_level,
                userInfo.vip_level.toString(),
                normal,
                userInfo.nickname.toString()
            )
        }
        // Serialized after the branch, so the JSON reflects the model the matching command built.
        builder.addData("msg", JsonUtil.toJson(model))
        MessageBuilder(conversation, strUserId).addElemOption(builder).send(timValueCallBack)
    }


    /**
     * 普通聊天信息
     */
    fun sendMessage(
        conversation: IMConversationType,
        strUserId: String,
        cmd: Int,
        userInfo: UserInfoModel,
        normal: String,
        whisper_cmd: String?,
        whisperToId: String?,
        sendToName: String?,
        atString: String?,
        timValueCallBack: V2TIMSendCallback<V2TIMMessage>?
    ) {
        // Same command handling as the live-room overload above, but with no fans, label or PK
        // keys, and 260 sends no speak_type.
        val builder = ElemOption()
            .addData("userAction", cmd)
            .addData("userId", userInfo.uid)
            .addData("nickName", userInfo.nickname)
            .addData("headPic", userInfo.avatar)
            .addData("goodnum_type", userInfo.goodnum_type)
        var model = MsgModel()
        // 按 userAction 构造 msg 内容
        if (261 == cmd) {
            // As in the live-room overload, 261 fills the default instance instead of creating a
            // new model.
            model.MsgMode(
                userInfo.level.toString(),
                userInfo.charm_level,
                normal,
                userInfo.nickname,
                userInfo.vip_level,
                userInfo.is_viceAgent,
                userInfo.is_tourist
            )
            builder
                .addData("normal_Msg", normal)
                .addData("enterRoom", userInfo.nickname)
                .addData("level", userInfo.level)
                .addData("charm_level", userInfo.charm_level)
                .addData("is_tourist", userInfo.is_tourist)
        } else if (262 == cmd) {
            model =
                MsgModel(userInfo.level.toString(), userInfo.charm_level, normal, userInfo.is_tourist)
            builder.addData("level", userInfo.level)
                .addData("charm_level", userInfo.charm_level)
                .addData("normal_Msg", normal)
                .addData("is_tourist", userInfo.is_tourist)
        } else if (260 == cmd) {
            model = MsgModel(
                userInfo.level.toString(),
                userInfo.charm_level,
                userInfo.vip_level,
                normal,
                whisper_cmd,
                whisperToId,
                sendToName,
                atString,
                userInfo.is_tourist
            )
            builder.addData("n_loveMsg", userInfo.nickname)
                .addData("level", userInfo.level)
                .addData("charm_level", userInfo.charm_level)
                .addData("normal_Msg", normal)
                .addData("is_tourist", userInfo.is_tourist)
        } else if (265 == cmd) {
            model = MsgModel(
                userInfo.level.toString(),
                userInfo.charm_level,
                userInfo.vip_level.toString(),
                normal,
                userInfo.nickname.toString()
            )
        }
        // Added last so the model chosen above is what goes out. Commands outside 260, 261, 262
        // and 265 send a default MsgModel.
        builder.addData("msg", JsonUtil.toJson(model))
        MessageBuilder(conversation, strUserId).addElemOption(builder).send(timValueCallBack)
    }
}
