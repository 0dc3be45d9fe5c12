/*
 * Creates a new, empty LiveData holding a bare UserInfoModel, not wrapped in CommonParseModel.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.user.UserInfoModel

internal object UserInfoLiveDataInitializer : () -> MutableLiveData<UserInfoModel> {
    override fun invoke() = MutableLiveData<UserInfoModel>()
}
