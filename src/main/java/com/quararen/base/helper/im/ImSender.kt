package com.quararen.base.helper.im

import com.quararen.im.ImCallback
import com.quararen.im.ImManager
import com.tencent.imsdk.v2.V2TIMManager

/**
 * Sends the voice room's messages: a message is its JSON text, sent to the room's IM group.
 */
object ImSender {

    fun sendGroupMessage(groupId: String, json: String, callback: ImCallback?) {
        ImManager.sendGroupMessage(groupId, V2TIMManager.getMessageManager().createTextMessage(json), callback)
    }
}
