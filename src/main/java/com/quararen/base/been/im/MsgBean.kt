/*
 * Chat message envelope: action is userAction, or 0 when that is null. groupId is the wrapped
 * Msg's chatId, and imGroupId derives the IM group ID from that chatId.
 */
package com.quararen.base.been.im

import com.quararen.base.config.EnvironmentConfig
import com.quararen.im.been.ActionMsgBean

open class MsgBean : ActionMsgBean {


    override val action: Int
        get() = userAction ?: 0


    var msg: Msg? = null
        open var userAction: Int? = 0

       var url: String = ""


    //IM的ID
    override val imGroupId: String
        get() {
            val groupId = msg?.chatId ?: "0"
            // With prefix "p_" and chatId "123", this returns "p_123". The big-group ID and IDs
            // that already carry the prefix pass through unchanged.
            return if (groupId == EnvironmentConfig.getInstance().settings.imBigGroupID
                || groupId.startsWith(EnvironmentConfig.getInstance().settings.prefix)
            ) {
                groupId
            } else {
                EnvironmentConfig.getInstance().settings.prefix + groupId
            }
        }

    override val groupId: String
        get() = msg?.chatId ?: "0"
}
