package com.quararen.base.helper.im

import com.quararen.im.ImCallback
import com.quararen.im.ImManager
import com.tencent.imsdk.v2.V2TIMManager

/** Sends the chat side's room messages: JSON text to a room's IM group. */
object ImSender {

    fun sendGroupMessage(groupId: String, json: String, callback: ImCallback?) {
        ImManager.sendGroupMessage(groupId, V2TIMManager.getMessageManager().createTextMessage(json), callback)
    }
}
