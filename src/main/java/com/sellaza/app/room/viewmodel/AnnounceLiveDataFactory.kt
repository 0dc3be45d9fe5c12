/*
 * Function object returning a new, empty MutableLiveData of CommonListResult of String on every
 * invoke.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.common.CommonListResult

internal object AnnounceLiveDataFactory : () -> MutableLiveData<CommonListResult<String>> {
    override fun invoke(): MutableLiveData<CommonListResult<String>> {
        return MutableLiveData()
    }

}
