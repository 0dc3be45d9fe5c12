/*
 * Zero-argument factory: every invoke() returns a fresh MutableLiveData for
 * CommonParseModel<GoddessListModel>; no instance is shared and no value is preset.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.GoddessListModel
import com.sellaza.base.bean.common.CommonParseModel

import kotlin.jvm.functions.Function0

internal  object GoddessListLiveDataInitializer : Function0<MutableLiveData<CommonParseModel<GoddessListModel>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<GoddessListModel>> {
       return MutableLiveData<CommonParseModel<GoddessListModel>>()
    }
}
