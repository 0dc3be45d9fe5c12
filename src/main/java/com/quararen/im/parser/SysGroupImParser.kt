/*
 * Maps a group text message's text to an ActionMsgBean, or null when there is nothing to deliver.
 */
package com.quararen.im.parser

import com.quararen.im.been.ActionMsgBean

interface SysGroupImParser {

    fun parse(text: String?): ActionMsgBean?
}
