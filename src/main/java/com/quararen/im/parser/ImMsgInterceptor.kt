package com.quararen.im.parser

import com.quararen.im.been.ActionMsgBean

/** Sees a group action message before the action listeners; true consumes it. */
interface ImMsgInterceptor {
    fun intercept(bean: ActionMsgBean): Boolean
}
