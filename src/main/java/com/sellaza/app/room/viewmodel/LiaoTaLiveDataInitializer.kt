/*
 * Function0 factory: each call yields a new MutableLiveData carrying CommonParseModel<Any>, empty
 * until a value is set.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.common.CommonParseModel

import kotlin.jvm.functions.Function0

internal  object LiaoTaLiveDataInitializer : Function0<MutableLiveData<CommonParseModel<Any>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<Any>> {
       return MutableLiveData<CommonParseModel<Any>>()
    }
}
