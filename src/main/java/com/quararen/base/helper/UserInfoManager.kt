package com.quararen.base.helper

import com.quararen.base.been.UserInfo

/**
 * The logged-in user as the voice-room modules see it: id, token and profile come from the app's
 * com.sellaza.base.helper.UserInfoManager; the balances are kept here.
 */
class UserInfoManager private constructor() {

    private val userWarpInfo = UserWarpInfo()

    val uid: String get() = com.sellaza.base.helper.UserInfoManager.getUserIdtoString()

    val loginToken: String get() = com.sellaza.base.helper.UserInfoManager.getToken()

    /** The user's balances. */
    fun get(): UserWarpInfo = userWarpInfo

    companion object {
        val instance = UserInfoManager()

        fun getUid(): String = instance.uid

        fun getLoginToken(): String = instance.loginToken

        fun getUserGiftInfo(): UserWarpInfo = instance.get()

        /** The logged-in user's profile (null before login); a VIP level above 0 is a noble. */
        fun getUserInfo(): UserInfo? {
            val model = com.sellaza.base.helper.UserInfoManager.getUserInfo() ?: return null
            return UserInfo().apply {
                user_id = model.uid
                uid = model.uid.toString()
                nickname = model.nickname
                avatar = model.avatar
                gender = model.sex?.toIntOrNull() ?: 0
                certification = model.certification
                identify_status = model.identify_status
                noble_status = (model.vip_level?.toIntOrNull() ?: 0) > 0
            }
        }

        @get:JvmName("uidValue")
        val uid: String get() = getUid()
    }
}
