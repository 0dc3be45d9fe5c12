/*
 * Creates a new, empty LiveData for parsed UserAuthInfoModel results; each invocation returns a
 * separate instance with no value.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.UserAuthInfoModel
import com.sellaza.base.bean.common.CommonParseModel

internal object UserAuthInfoLiveDataInitializer : () -> MutableLiveData<CommonParseModel<UserAuthInfoModel>> {
    override fun invoke() = MutableLiveData<CommonParseModel<UserAuthInfoModel>>()
}
