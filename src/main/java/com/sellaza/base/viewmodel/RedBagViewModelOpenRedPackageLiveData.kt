/*
 * Supplies the initializer for RedBagViewModel's lazy openRedPackageLiveData: each invoke returns
 * a new, empty MutableLiveData of parsed open-red-packet responses, through one shared instance.
 */
package com.sellaza.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.OpenRedPackageModel
import com.sellaza.base.bean.common.CommonParseModel

/**
 * 打开红包
 */

 internal class RedBagViewModelOpenRedPackageLiveData private constructor(): Function0<MutableLiveData<CommonParseModel<OpenRedPackageModel>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<OpenRedPackageModel>> {
        return MutableLiveData()
    }
    companion object {
        val instance = RedBagViewModelOpenRedPackageLiveData()
    }
}
