/*
 * Creates a new, empty MutableLiveData for CommonParseModel of AftrtHtmlModel on each invoke,
 * letting the object stand in for a no-argument function.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.AftrtHtmlModel
import com.sellaza.base.bean.common.CommonParseModel

internal object AfterH5LiveDataFactory : Function0<MutableLiveData<CommonParseModel<AftrtHtmlModel>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<AftrtHtmlModel>> {
        return MutableLiveData()
    }

}
