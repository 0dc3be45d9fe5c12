/*
 * Builds an ActionMsgBean from an SDK group event type, its payload and the group ID.
 */
package com.quararen.im.parser

import com.quararen.im.been.ActionMsgBean

interface SystemGroupImParser {

    //用来处理IM SDK 系统消息

    fun parse(type: String, data: String?, groupId: String): ActionMsgBean?
}
