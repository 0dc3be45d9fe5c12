/*
 * Creates a new, empty LiveData for parsed link mic request results, whose data is untyped Any.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.common.CommonParseModel

internal object RequestLinkMicLiveDataInitializer : () -> MutableLiveData<CommonParseModel<Any>> {
    override fun invoke() = MutableLiveData<CommonParseModel<Any>>()
}
