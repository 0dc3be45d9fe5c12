/*
 * Dialog callback that offers a retry or a logout. Cancel calls onAPPLogOut(true). OK runs
 * TCLoginMgr.imLogin again with the stored user id and signature while UserInfoManager reports a
 * login, and otherwise also logs out.
 */
package com.sellaza.app.outroom.menu

import com.sellaza.app.activity.mgr.TCLoginMgr
import com.sellaza.app.application.App
import com.sellaza.base.dialog.CommDialog
import com.sellaza.base.helper.UserInfoManager

class TabMenuActivityReceiveExitCallback : CommDialog.Callback{

    override fun onCancel() {
        App.getInstance().onAPPLogOut(true)
    }

    override fun onOK() {
        val hasLogin = UserInfoManager.hasLogin()
        if (hasLogin) {
            // loginInfo must be non-null whenever hasLogin is true, or !! throws.
            TCLoginMgr.getInstance().imLogin(UserInfoManager.userIdtoString, UserInfoManager.loginInfo!!.sig)
        } else {
            App.getInstance().onAPPLogOut(true)
        }
    }

}
