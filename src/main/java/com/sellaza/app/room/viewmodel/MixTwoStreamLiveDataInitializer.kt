/*
 * Function0 factory: every call yields a new, empty MutableLiveData carrying
 * CommonParseModel<Any>, never shared.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.common.CommonParseModel

import kotlin.jvm.functions.Function0

internal  object MixTwoStreamLiveDataInitializer : Function0<MutableLiveData<CommonParseModel<Any>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<Any>> {
       return MutableLiveData<CommonParseModel<Any>>()
    }
}
