/*
 * Supplies a new, empty MutableLiveData for parsed red envelope results each time it is invoked;
 * no value is set until a caller posts one.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.RedEnvelopeInfoModel
import com.sellaza.base.bean.common.CommonParseModel

internal object RedEnvelopeInfoLiveDataInitializer : () -> MutableLiveData<CommonParseModel<RedEnvelopeInfoModel>> {
    override fun invoke() = MutableLiveData<CommonParseModel<RedEnvelopeInfoModel>>()
}
