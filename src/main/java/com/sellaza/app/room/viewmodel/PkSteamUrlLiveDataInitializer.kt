/*
 * Zero-argument factory: each call builds a fresh MutableLiveData for
 * CommonParseModel<PKStreamModel>; no instance is reused and none starts with a value.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.PKStreamModel
import com.sellaza.base.bean.common.CommonParseModel

import kotlin.jvm.functions.Function0

internal  object PkSteamUrlLiveDataInitializer : Function0<MutableLiveData<CommonParseModel<PKStreamModel>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<PKStreamModel>> {
       return MutableLiveData<CommonParseModel<PKStreamModel>>()
    }
}
