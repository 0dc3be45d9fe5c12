/*
 * Creates a new, empty LiveData for parsed GiftPackModel results; observers get nothing until a
 * value is set.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.GiftPackModel
import com.sellaza.base.bean.common.CommonParseModel

internal object RucksackLiveDataInitializer : () -> MutableLiveData<CommonParseModel<GiftPackModel>> {
    override fun invoke() = MutableLiveData<CommonParseModel<GiftPackModel>>()
}
