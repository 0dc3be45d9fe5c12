package com.quararen.living.callback

import com.quararen.base.been.im.Msg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.im.ImMsgDispatcher
import com.quararen.im.been.ActionMsgBean
import com.quararen.im.parser.SysGroupImParser
import com.quararen.im.parser.SystemGroupImParser
import com.quararen.json.JsonUtil

/**
 * Reads the voice rooms' IM messages for the dispatcher: a room message is MsgBean JSON (group text, or the
 * server's custom data); a dismissed room group is the room's DELETE_GROUP.
 */
object RoomMsgParser : SysGroupImParser, SystemGroupImParser {

    /** Adds the parsers once. */
    @Synchronized
    fun ensureRegistered() {
        if (!ImMsgDispatcher.sysGroupParsers.contains(this)) ImMsgDispatcher.sysGroupParsers.add(this)
        if (!ImMsgDispatcher.systemGroupParsers.contains(this)) ImMsgDispatcher.systemGroupParsers.add(this)
    }

    override fun parse(text: String?): ActionMsgBean? {
        if (text.isNullOrEmpty() || !text.startsWith("{")) return null
        val bean = try {
            JsonUtil.fromJson(text, MsgBean::class.java)
        } catch (e: RuntimeException) {
            null
        }
        return if (bean?.msg == null || bean.action == 0) null else bean
    }

    override fun parse(type: String, data: String?, groupId: String): ActionMsgBean? = when (type) {
        "TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE" -> MsgBean().apply {
            msg = Msg().apply { chatId = groupId }
            userAction = MsgType.DELETE_GROUP.value
        }
        else -> parse(data)
    }
}
