/*
 * Creates a new, empty LiveData for report results, with the payload left untyped as Any.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.common.CommonParseModel

internal object ReportLiveDataInitializer : () -> MutableLiveData<CommonParseModel<Any>> {
    override fun invoke() = MutableLiveData<CommonParseModel<Any>>()
}
