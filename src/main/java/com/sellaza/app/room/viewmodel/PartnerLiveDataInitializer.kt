/*
 * Each invoke() yields a new MutableLiveData carrying CommonParseModel<Any>; instances are not
 * shared and start empty.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.common.CommonParseModel

import kotlin.jvm.functions.Function0

internal  object PartnerLiveDataInitializer : Function0<MutableLiveData<CommonParseModel<Any>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<Any>> {
       return MutableLiveData<CommonParseModel<Any>>()
    }
}
