/*
 * Zero-argument factory: each invoke() builds a new MutableLiveData for
 * CommonParseModel<GoddessHeadModel>, whose value stays null until set.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.GoddessHeadModel
import com.sellaza.base.bean.common.CommonParseModel

import kotlin.jvm.functions.Function0

internal  object GoddessHeadLiveDataInitializer : Function0<MutableLiveData<CommonParseModel<GoddessHeadModel>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<GoddessHeadModel>> {
       return MutableLiveData<CommonParseModel<GoddessHeadModel>>()
    }
}
