/*
 * Function object that builds a new MutableLiveData of CommonParseModel of GetFreeGrabModel on
 * each call, initially holding no value.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.GetFreeGrabModel
import com.sellaza.base.bean.common.CommonParseModel

internal object FreeGrabLiveDataFactory : () -> MutableLiveData<CommonParseModel<GetFreeGrabModel>> {
    override fun invoke(): MutableLiveData<CommonParseModel<GetFreeGrabModel>> {
        return MutableLiveData()
    }

}
