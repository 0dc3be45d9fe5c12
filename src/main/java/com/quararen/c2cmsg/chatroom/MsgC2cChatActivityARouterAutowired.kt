/*
 * Copies intent extras into a MsgC2cChatActivity when ARouter.inject runs on it: the keys
 * "userId", "name" and "face" go to userId, userName and userFace.
 */
package com.quararen.c2cmsg.chatroom

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MsgC2cChatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException here.
        val substitute = target as MsgC2cChatActivity
        // A field keeps its current value when extras are null or the key is missing.
        substitute.userId = substitute.intent.extras?.getString("userId", substitute.userId) ?: substitute.userId
        substitute.userName = substitute.intent.extras?.getString("name", substitute.userName) ?: substitute.userName
        substitute.userFace = substitute.intent.extras?.getString("face", substitute.userFace) ?: substitute.userFace
    }
}
