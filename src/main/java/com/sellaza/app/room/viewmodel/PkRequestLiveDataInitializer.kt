/*
 * Function0 factory: each invoke() returns a new MutableLiveData for
 * CommonParseModel<PKRequestBean>, holding null until a value is set.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.pk.PKRequestBean

import kotlin.jvm.functions.Function0

internal  object PkRequestLiveDataInitializer : Function0<MutableLiveData<CommonParseModel<PKRequestBean>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<PKRequestBean>> {
       return MutableLiveData<CommonParseModel<PKRequestBean>>()
    }
}
