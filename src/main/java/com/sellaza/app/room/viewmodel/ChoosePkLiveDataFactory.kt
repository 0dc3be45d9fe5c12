/*
 * Function object that builds a fresh MutableLiveData of CommonParseModel of ChoosePKModel each
 * call; observers see nothing until a value is set.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.ChoosePKModel
import com.sellaza.base.bean.common.CommonParseModel

internal object ChoosePkLiveDataFactory : () -> MutableLiveData<CommonParseModel<ChoosePKModel>> {
    override fun invoke(): MutableLiveData<CommonParseModel<ChoosePKModel>> {
        return MutableLiveData()
    }

}
