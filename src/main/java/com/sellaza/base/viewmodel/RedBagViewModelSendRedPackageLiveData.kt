/*
 * Supplies the initializer for RedBagViewModel's lazy sendRedPackageLiveData: each invoke returns
 * a new, empty MutableLiveData of parsed send-red-packet responses, through one shared instance.
 */
package com.sellaza.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.SendRedPackageModel
import com.sellaza.base.bean.common.CommonParseModel

internal class RedBagViewModelSendRedPackageLiveData  private constructor() :  Function0<MutableLiveData<CommonParseModel<SendRedPackageModel>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<SendRedPackageModel>> {
        return MutableLiveData()
    }
    companion object {
        val instance = RedBagViewModelSendRedPackageLiveData()

    }

}
