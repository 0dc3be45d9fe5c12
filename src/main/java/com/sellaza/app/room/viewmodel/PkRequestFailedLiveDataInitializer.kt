/*
 * Factory returning a new, value-less MutableLiveData<String> on every invoke() call.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.functions.Function0

internal  object PkRequestFailedLiveDataInitializer : Function0<MutableLiveData<String>> {
    override fun invoke(): MutableLiveData<String> {
       return MutableLiveData<String>()
    }
}
