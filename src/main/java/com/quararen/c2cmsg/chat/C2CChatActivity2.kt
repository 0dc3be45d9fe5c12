package com.quararen.c2cmsg.chat

import com.quararen.c2cmsg.chatroom.MsgC2cChatActivity

/**
 * Route /c2cmsg/chat2: the one-to-one chat of MsgC2cChatActivity under another route (same keys).
 */
class C2CChatActivity2 : MsgC2cChatActivity()
