/*
 * Zero-argument factory: each invoke() creates a separate MutableLiveData for
 * CommonParseModel<PickGoddessRewardModel>, whose value remains null until set.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.PickGoddessRewardModel
import com.sellaza.base.bean.common.CommonParseModel

import kotlin.jvm.functions.Function0

internal  object PickAwardLiveDataInitializer : Function0<MutableLiveData<CommonParseModel<PickGoddessRewardModel>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<PickGoddessRewardModel>> {
       return MutableLiveData<CommonParseModel<PickGoddessRewardModel>>()
    }
}
