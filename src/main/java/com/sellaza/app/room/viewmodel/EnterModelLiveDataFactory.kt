/*
 * Function object that returns a new MutableLiveData of CommonParseModel of NewEnterModel each
 * call, with no value set until a producer posts one.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.common.CommonParseModel

internal object EnterModelLiveDataFactory : () -> MutableLiveData<CommonParseModel<NewEnterModel>> {
    override fun invoke(): MutableLiveData<CommonParseModel<NewEnterModel>> {
        return MutableLiveData()
    }

}
