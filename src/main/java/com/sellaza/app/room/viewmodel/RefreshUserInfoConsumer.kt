/*
 * Applies a refreshed user info response to the user info held by UserInfoManager.
 */
package com.sellaza.app.room.viewmodel

import com.sellaza.app.application.App
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.UserInfoModel
import com.sellaza.base.helper.UserInfoManager
import io.reactivex.functions.Consumer

internal object RefreshUserInfoConsumer : Consumer<CommonParseModel<UserInfoModel>> {
    override fun accept(model: CommonParseModel<UserInfoModel>) {
        // Overwrites the response's goodnum_type with App's value before storing, so the stored
        // model keeps App's setting.
        model.data.goodnum_type = App.goodnum_type
        UserInfoManager.updateUserInfo(model.data)
    }
}
