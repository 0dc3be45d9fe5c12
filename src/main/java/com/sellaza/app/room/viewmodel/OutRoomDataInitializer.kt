/*
 * Function0 factory: each call builds a fresh MutableLiveData of CommonParseModel<Any>, empty
 * until set.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.common.CommonParseModel

import kotlin.jvm.functions.Function0

internal  object OutRoomDataInitializer : Function0<MutableLiveData<CommonParseModel<Any>>> {
   override fun invoke(): MutableLiveData<CommonParseModel<Any>> {
      return MutableLiveData<CommonParseModel<Any>>()
   }
}
