/*
 * Creates a new, empty LiveData for parsed RoomInfoModel results; observers get nothing until a
 * value is set.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.RoomInfoModel
import com.sellaza.base.bean.common.CommonParseModel

internal object RoomInfoLiveDataInitializer : () -> MutableLiveData<CommonParseModel<RoomInfoModel>> {
    override fun invoke() = MutableLiveData<CommonParseModel<RoomInfoModel>>()
}
