/*
 * Zero-argument factory: each invoke() builds a separate MutableLiveData for
 * CommonParseModel<LiveModel>, holding null until set.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.live.LiveModel

import kotlin.jvm.functions.Function0

internal  object LiveModelLiveDataInitializer : Function0<MutableLiveData<CommonParseModel<LiveModel>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<LiveModel>> {
       return MutableLiveData<CommonParseModel<LiveModel>>()
    }
}
