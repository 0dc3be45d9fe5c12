package com.quararen.c2cmsg.chat

import com.quararen.c2cmsg.chatroom.MsgC2cChatActivity

/**
 * Route /c2cmsg/chat: the one-to-one chat of MsgC2cChatActivity, given as chatId, username and
 * fromUserAvter.
 */
class C2CChatActivity : MsgC2cChatActivity() {

    override fun initViewData() {
        userId = intent.getStringExtra("chatId") ?: ""
        userName = intent.getStringExtra("username") ?: ""
        userFace = intent.getStringExtra("fromUserAvter") ?: ""
        super.initViewData()
    }
}
