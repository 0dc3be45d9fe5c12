package com.quararen.im.parser

import com.quararen.im.been.ActionMsgBean

/** Takes the group action messages the dispatcher hands on. */
interface SysGroupImMsgLister {
    fun onMessage(bean: ActionMsgBean)
}
