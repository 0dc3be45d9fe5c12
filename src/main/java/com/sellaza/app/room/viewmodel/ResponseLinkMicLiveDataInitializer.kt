/*
 * Creates a new, empty LiveData for parsed link mic response results, whose data is untyped Any.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.common.CommonParseModel

internal object ResponseLinkMicLiveDataInitializer : () -> MutableLiveData<CommonParseModel<Any>> {
    override fun invoke() = MutableLiveData<CommonParseModel<Any>>()
}
