/*
 * Routes an incoming SDK message through the registered parsers and listeners. Group text messages
 * are parsed by sysGroupParsers into ActionMsgBean, may be swallowed by groupInterceptor, and then
 * go to every actionListener. Group messages of other element types are ignored. One-to-one
 * messages are parsed by c2cParsers into C2CMsg, may be consumed by c2cListener, and then go to
 * every entry in c2cListeners.
 */
package com.quararen.im

import com.quararen.im.been.ActionMsgBean
import com.quararen.im.been.C2CMsg
import com.quararen.im.parser.C2CimMsgListener
import com.quararen.im.parser.C2cMsgParser
import com.quararen.im.parser.ImActionMsgListener
import com.quararen.im.parser.ImMsgInterceptor
import com.quararen.im.parser.SysGroupImParser
import com.quararen.im.parser.SystemGroupImParser
import com.tencent.imsdk.v2.V2TIMMessage

object ImMsgDispatcher {


    val systemGroupParsers: ArrayList<SystemGroupImParser> = ArrayList<SystemGroupImParser>()
    val sysGroupParsers: ArrayList<SysGroupImParser> = ArrayList<SysGroupImParser>()
    val c2cParsers: ArrayList<C2cMsgParser> = ArrayList<C2cMsgParser>()

    val c2cListeners: ArrayList<C2CimMsgListener> = ArrayList<C2CimMsgListener>()

    val actionListeners: ArrayList<ImActionMsgListener> = ArrayList<ImActionMsgListener>()


    var groupInterceptor: ImMsgInterceptor? = null
    var groupCustomInterceptor: ImMsgInterceptor? = null
    var c2cListener: C2CimMsgListener? = null

    fun dispatch(msg: V2TIMMessage) {
        val gId = msg.groupID
        var bean: ActionMsgBean? = null
        var msg2: C2CMsg? = null
        if (gId != null) {
            if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                val textElem = msg.textElem
                // Each parser overwrites bean, so the last parser's result wins, even if it is
                // null.
                sysGroupParsers.forEach {
                    bean = it.parse(textElem.text)
                }
                if (bean == null) return
                val interceptor = groupInterceptor
                if (interceptor != null && interceptor.intercept(bean!!)) return
                actionListeners.forEach {
                    it.onMessage(bean!!)
                }
            }
        } else if (msg.userID != null) {
            c2cParsers.forEach {
                msg2 = it.parse(msg)
            }
            if (msg2 == null) return
            val c2c = c2cListener
            // If c2cListener returns true, the message goes no further; the Boolean returned by
            // entries in c2cListeners is ignored.
            if (c2c != null && c2c.onC2CMessage(msg2!!)) return
            c2cListeners.forEach {
                it.onC2CMessage(msg2!!)
            }
        }
    }


}
