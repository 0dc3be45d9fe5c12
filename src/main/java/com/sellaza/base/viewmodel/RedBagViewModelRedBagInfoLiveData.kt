/*
 * Supplies the initializer for RedBagViewModel's lazy redBagInfoLiveData: each invoke returns a
 * new, empty MutableLiveData of parsed red-packet info, through one shared instance.
 */
package com.sellaza.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.RedBagInfoModel
import com.sellaza.base.bean.common.CommonParseModel

internal class RedBagViewModelRedBagInfoLiveData private constructor () : Function0<MutableLiveData<CommonParseModel<RedBagInfoModel>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<RedBagInfoModel>> {
        return  MutableLiveData<CommonParseModel<RedBagInfoModel>>()
    }
    companion object {
        val instance = RedBagViewModelRedBagInfoLiveData()
    }


}
