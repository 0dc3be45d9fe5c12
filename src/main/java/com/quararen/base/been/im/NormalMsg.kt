/*
 * Flat payload for broadcast and system notices, with fields for chests, prizes, grabs, goddess
 * values, noble animations, room links and props. action mirrors userAction. Both imGroupId and
 * groupId always return the configured big-group ID, whatever the message content.
 */
package com.quararen.base.been.im

import com.quararen.base.been.LuckGiftBean
import com.quararen.base.been.SVGUrlBean
import com.quararen.base.config.EnvironmentConfig
import com.quararen.im.been.ActionMsgBean

class NormalMsg : ActionMsgBean {
    override val action: Int
        get() = userAction

    var chest_name: String = ""
    var prop: String = ""

    var contents: LuckGiftBean.ContentsBean? = null

    var userAction: Int = 0

    var msg: String = ""

    var nickname: String = ""
    var anickname: String = ""

    var chat_id: String = ""

    var grab_num: String = ""
    var grab_type: Int = 0
    var grab_name: String = ""
    var grab_coin: String = ""

    var award: String = ""

    var goddess_type: Int = 0

    var goddess_name: String = ""

    var goddess_price: String = ""

    var avatar: String = ""
    var award_list: List<SVGUrlBean.AwardListBean>? = null

    var all_nickname: String = ""

    var all_award: String = ""

    /**
     * size, num and prop_num default to 1 rather than 0, so an unset count reads as one.
     */
    var size: Int = 1
    var url = ""

    //贵族礼物动画
    var animation = ""

    //房间ID
    var room_id = ""

    //房间名
    var room_name = ""

    //banner图片
    var img = ""

    var num = 1
    var prop_img = ""
    var prop_num = 1

   override val imGroupId: String
        get() = EnvironmentConfig.getInstance().settings.imBigGroupID
    override val groupId: String
        get() = EnvironmentConfig.getInstance().settings.imBigGroupID
}
