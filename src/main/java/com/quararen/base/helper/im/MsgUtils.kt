package com.quararen.base.helper.im

import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.C2CMsgBean
import com.quararen.base.been.im.Msg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.room.RoomUserInfo
import com.quararen.base.helper.UserInfoManager
import com.quararen.im.been.C2CMsg
import com.quararen.json.JsonUtil
import com.tencent.imsdk.v2.V2TIMMessage

/** Reads IM messages into the chat side's beans, and builds the voice room's messages (MsgBean JSON). */
object MsgUtils {

    /** The chat bean of a message: its kind (C2CMsg.Text ... Custom) and its text (a custom message's data). */
    @JvmStatic
    fun parse(msg: V2TIMMessage): C2CMsgBean {
        val bean = C2CMsgBean()
        bean.timMessage = msg
        bean.sender = msg.sender
        bean.time = msg.timestamp
        when (msg.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                bean.msgType = C2CMsg.Text
                bean.txtContent = msg.textElem.text
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> bean.msgType = C2CMsg.Image
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> bean.msgType = C2CMsg.Sound
            V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> bean.msgType = C2CMsg.Emoji
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                bean.msgType = C2CMsg.Custom
                bean.txtContent = String(msg.customElem.data)
            }
        }
        return bean
    }

    /** A gift given to users in room roomId, from the logged-in user. */
    fun buildManyPeopleGiftMsg(type: MsgType, roomId: String, content: String, own: RoomUserInfo?,
                               users: List<UserInfo>, gift: GiftItemBean): String {
        val msg = Msg()
        msg.type = type.value
        msg.chatId = roomId
        msg.roomId = roomId
        msg.content = content
        msg.giftBean = gift
        msg.num = gift.giftNum?.toIntOrNull() ?: 1
        UserInfoManager.getUserInfo()?.let { msg.fromUserInfo = it }
        msg.toUserInfo = users.firstOrNull()
        msg.time = System.currentTimeMillis()
        val bean = MsgBean()
        bean.msg = msg
        bean.userAction = type.value
        return JsonUtil.toJson(bean)
    }
}
