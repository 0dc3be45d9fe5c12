/*
 * Connects the Tencent IM SDK to the parser and listener lists held by ImMsgDispatcher.
 * addListeners attaches a new-message listener and a group listener to the SDK. A new message is
 * dropped while another app's activity is on top; otherwise it goes to ImMsgDispatcher.dispatch.
 * Group dismissal and REST custom data are turned into ActionMsgBean by systemGroupParsers and
 * sent to every entry in actionListeners. The send methods wrap an optional ImCallback in
 * TIMValueCallBackWarp.
 */
package com.quararen.im

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import com.quararen.im.been.ActionMsgBean
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

object ImManager {


    /**
     * The message listener reads this, so assign it before addListeners; reading it unassigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    private val msgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            super.onRecvNewMessage(msg)
            if (isAppInBackground(application.applicationContext)) return
            ImMsgDispatcher.dispatch(msg)
        }
    }


    val groupListener = object : V2TIMGroupListener() {
        override fun onGroupDismissed(groupID: String, opUser: V2TIMGroupMemberInfo) {
            super.onGroupDismissed(groupID, opUser)
            var msg: ActionMsgBean? = null
            // Every parser runs and each one overwrites msg, so the last parser's result decides
            // delivery, even if that result is null.
            ImMsgDispatcher.systemGroupParsers.forEach {
                msg = it.parse("TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE", "", groupID)
            }

            if (msg == null) return
            ImMsgDispatcher.actionListeners.forEach {
                it.onMessage(msg!!)
            }
        }

        override fun onReceiveRESTCustomData(groupID: String, customData: ByteArray) {
            super.onReceiveRESTCustomData(groupID, customData)

            var msg: ActionMsgBean? = null

            val json = String(customData)

            ImMsgDispatcher.systemGroupParsers.forEach {
                msg = it.parse("TIM_GROUP_SYSTEM_CUSTOM_INFO", json, groupID)
            }


            if (msg == null) return

            val interceptor = ImMsgDispatcher.groupCustomInterceptor
            // If the interceptor returns true, the message is consumed and no action listener
            // receives it.
            if (interceptor != null && interceptor.intercept(msg!!)) return


            ImMsgDispatcher.actionListeners.forEach {
                it.onMessage(msg!!)
            }
        }
    }

    /**
     * Removes only groupListener; msgListener stays attached to the SDK.
     */
    fun removeGroupListener2() {
        V2TIMManager.getInstance().removeGroupListener(groupListener)
    }

    fun sendGroupMessage(gropId: String, msg: V2TIMMessage, callback: ImCallback?) {
        // With a null receiver and a set group ID, the SDK sends to the group, at priority 0, not
        // online-only, and with no offline push info.
        V2TIMManager.getMessageManager().sendMessage(msg, null,gropId, 0, false, null, TIMValueCallBackWarp(callback))
    }

    fun addListeners() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener)
        V2TIMManager.getInstance().addGroupListener(groupListener)
    }

    fun sendC2CMessage(chatId: String, msg: V2TIMMessage, callback: ImCallback?) {
        V2TIMManager.getMessageManager().sendMessage(msg, chatId, null, 0, false, null, TIMValueCallBackWarp(callback))
    }

    fun isAppInBackground(context: Context?): Boolean {
        if (context == null) return false
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the top task is checked. A top activity from another package returns true. A null
        // context, no tasks or a null topActivity return false, so the message is still delivered.
        val tasks = am.getRunningTasks(1)
        if (!tasks.isEmpty()) {
            val topActivity = tasks[0].topActivity
            if (topActivity != null) {
                return topActivity.packageName != context.packageName
            }
        }
        return false
    }
}
