/*
 * Function0 factory: every invoke() yields a new MutableLiveData for
 * CommonParseModel<PollenTaskModel>, whose value is null until set.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.PollenTaskModel
import com.sellaza.base.bean.common.CommonParseModel

import kotlin.jvm.functions.Function0

internal  object PollenTaskLiveDataInitializer : Function0<MutableLiveData<CommonParseModel<PollenTaskModel>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<PollenTaskModel>> {
       return MutableLiveData<CommonParseModel<PollenTaskModel>>()
    }
}
