/*
 * Each invoke returns a separate, empty MutableLiveData of CommonParseModel of Any, not a shared
 * instance.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.common.CommonParseModel

internal object EndLinkMicLiveDataFactory : () -> MutableLiveData<CommonParseModel<Any>> {
    override fun invoke(): MutableLiveData<CommonParseModel<Any>> {
        return MutableLiveData()
    }
}
