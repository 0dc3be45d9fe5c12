/*
 * Gives the IM library the current user's profile from UserInfoManager.loginInfo. Avatar and
 * nickname fall back to an empty string when null. Avatar, nickname and level need loginInfo to be
 * set, and level also needs a non-null level. The signature is empty when loginInfo is null.
 */
package com.sellaza.app.outroom.menu

import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.utils.TCUtils
import com.sellaza.im.UserinfoProvider

class TabMenuActivityUserinfoProvider : UserinfoProvider {
    override fun getAvatar(): String {
        return UserInfoManager.loginInfo!!.avatar ?:""
    }

    override fun getLevel(): Int {
        return UserInfoManager.loginInfo!!.level!!.toInt()
    }

    override fun getNickName(): String {
        return UserInfoManager.loginInfo!!.nickname ?:""
    }

    override fun getSign(): String {
        return UserInfoManager.loginInfo?.sig ?:""
    }


    override fun getUid(): String {
        return TCUtils.addImPrefix(UserInfoManager.userIdtoString)
    }


}
