/*
 * Mutable holder for one chat message, built with defaults: empty strings, zero numbers, an empty
 * list and freshly created nested beans. Only emojiBean and toUserInfo start as null.
 */
package com.quararen.base.been.im

import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.MikeBean
import com.quararen.base.been.MsgUserInfo
import com.quararen.base.been.PkInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.room.EnterRoomBean

open class Msg {

        var type: Int = 0

        var status: Int = 0

        var unique_id: String = ""

        /**
         * MsgBean reads chatId to derive both groupId and imGroupId.
         */
        var chatId: String = ""

        var roomId: String = ""

        var content: String = ""

        var num: Int = 0

        var RoomInfo: RoomInfoBean = RoomInfoBean()

        var fromUserInfo = UserInfo()

        var emojiBean: EmojiItemBean? = null

        var giftBean: GiftItemBean = GiftItemBean()

        var mikeBean: MikeBean = MikeBean()

        /**
         * pkInfo is a val, so callers update the existing PkInfo object instead of replacing it.
         */
        val pkInfo: PkInfo = PkInfo()

        var toUserInfo: UserInfo? = null

        var toUsers: List<MsgUserInfo> = mutableListOf()

        var hat_info: HatInfoBean = HatInfoBean()

        var is_hat: Int = 0

        var roomPkInfo: EnterRoomBean.RoomPkInfoBean = EnterRoomBean.RoomPkInfoBean()
        // 聊天框消息时间
        var time: Long = 0

        var pagName: String = ""
        var intervalTime: Int = 0



}
