/*
 * Lets a one-to-one listener join or leave ImMsgDispatcher.c2cListeners; detach and onRelease only
 * unregister.
 */
package com.quararen.im.parser

import com.quararen.im.ImMsgDispatcher
import com.quararen.im.been.C2CMsg

//单聊
interface C2CimMsgListener {


    /**
     * There is no duplicate check, so registering twice delivers each message twice.
     */
    fun register() {
        ImMsgDispatcher.c2cListeners.add(this)
    }


    fun unregister() {
        ImMsgDispatcher.c2cListeners.remove(this)
    }

    fun detach() {
        unregister()
    }


    fun onRelease() {
        unregister()
    }

    fun onC2CMessage(msg: C2CMsg): Boolean
}
