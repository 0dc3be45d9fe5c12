/*
 * Each invoke() builds a new MutableLiveData<MyCapitalModel> whose value stays null until posted.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.MyCapitalModel

import kotlin.jvm.functions.Function0

internal  object MyCapitalLiveDataInitializer : Function0<MutableLiveData<MyCapitalModel>> {
    override fun invoke(): MutableLiveData<MyCapitalModel> {
       return MutableLiveData<MyCapitalModel>()
    }
}
