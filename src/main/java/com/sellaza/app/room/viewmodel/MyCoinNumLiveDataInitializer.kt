/*
 * Function0 factory returning a fresh MutableLiveData<MyCoinNum> per call, with no preset value.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.MyCoinNum

import kotlin.jvm.functions.Function0

internal  object MyCoinNumLiveDataInitializer : Function0<MutableLiveData<MyCoinNum>> {
    override fun invoke(): MutableLiveData<MyCoinNum> {
       return MutableLiveData<MyCoinNum>()
    }
}
