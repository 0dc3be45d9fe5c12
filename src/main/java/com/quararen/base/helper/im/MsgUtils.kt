package com.quararen.base.helper.im

import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.Msg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.room.RoomUserInfo
import com.quararen.base.helper.UserInfoManager
import com.quararen.json.JsonUtil

/**
 * Builds the voice room's messages (MsgBean JSON).
 */
object MsgUtils {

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
