/*
 * Factory whose invoke() returns a new MutableLiveData<Int> each call, with no initial value.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.functions.Function0

internal  object LinkMicSureToMixLiveDataInitializer : Function0<MutableLiveData<Int>> {
    override fun invoke(): MutableLiveData<Int> {
       return MutableLiveData<Int>()
    }
}
