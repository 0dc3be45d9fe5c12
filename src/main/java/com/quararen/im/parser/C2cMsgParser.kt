/*
 * Converts a one-to-one SDK message into a C2CMsg, or null when there is nothing to deliver.
 */
package com.quararen.im.parser

import com.quararen.im.been.C2CMsg
import com.tencent.imsdk.v2.V2TIMMessage

interface C2cMsgParser {
    fun parse(msg: V2TIMMessage): C2CMsg?
}
