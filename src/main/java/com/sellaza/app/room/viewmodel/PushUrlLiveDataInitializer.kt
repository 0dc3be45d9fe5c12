/*
 * Function0 factory returning a fresh MutableLiveData<PushUrlModel> per call, value null until
 * set.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.PushUrlModel

import kotlin.jvm.functions.Function0

internal  object PushUrlLiveDataInitializer : Function0<MutableLiveData<PushUrlModel>> {
   override fun invoke(): MutableLiveData<PushUrlModel> {
      return MutableLiveData<PushUrlModel>()
   }
}
