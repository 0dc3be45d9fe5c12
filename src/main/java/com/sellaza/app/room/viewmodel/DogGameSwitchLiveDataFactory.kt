/*
 * Function object creating a new MutableLiveData of CommonParseModel of SwitchModel per call; the
 * holder begins without a value.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.SwitchModel
import com.sellaza.base.bean.common.CommonParseModel

internal object DogGameSwitchLiveDataFactory : () -> MutableLiveData<CommonParseModel<SwitchModel>> {
    override fun invoke(): MutableLiveData<CommonParseModel<SwitchModel>> {
        return MutableLiveData()
    }
}
