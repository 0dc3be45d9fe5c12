/*
 * On each non-null user info result, overwrites its goodnum_type with the value held in App, then
 * schedules the loading dialog to close 500 ms later.
 */
package com.sellaza.app.outroom.menu

import androidx.lifecycle.Observer
import com.sellaza.app.application.App
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.UserInfoModel
import com.quararen.ut.MainThreadHelper

object TabMenuUserInfoObserver :
    Observer<CommonParseModel<UserInfoModel>> {
    override fun onChanged(t: CommonParseModel<UserInfoModel>?) {
        t?.run {
            data.goodnum_type = App.goodnum_type
            MainThreadHelper.postDelayed(TabMenuCancelLoadingRunnable, 500)
        }
    }
}
