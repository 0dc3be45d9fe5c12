package com.quararen.base.helper

/**
 * The logged-in user as the voice-room modules see it: id and token come from the app's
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

        @get:JvmName("uidValue")
        val uid: String get() = getUid()
    }
}
