/*
 * Factory whose invoke() returns a new MutableLiveData<String> each call, empty initially.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.functions.Function0

internal  object OpenRedEnvelopeFailedLiveDataInitializer : Function0<MutableLiveData<String>> {
   override fun invoke(): MutableLiveData<String> {
      return MutableLiveData<String>()
   }
}
