/*
 * Builds a fresh, valueless MutableLiveData of CommonParseModel of CollectPollenModel per invoke,
 * so observers fire only after a set or post.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.CollectPollenModel
import com.sellaza.base.bean.common.CommonParseModel

internal object CollectPollenLiveDataFactory : () -> MutableLiveData<CommonParseModel<CollectPollenModel>> {
    override fun invoke(): MutableLiveData<CommonParseModel<CollectPollenModel>> {
        return MutableLiveData()
    }
}
