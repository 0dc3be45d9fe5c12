/*
 * Zero-argument factory: each call creates a separate MutableLiveData for
 * CommonParseModel<UsepropConfigModel>, starting without any value.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.UsepropConfigModel
import com.sellaza.base.bean.common.CommonParseModel

import kotlin.jvm.functions.Function0

internal  object PriceLiveDataInitializer : Function0<MutableLiveData<CommonParseModel<UsepropConfigModel>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<UsepropConfigModel>> {
       return MutableLiveData<CommonParseModel<UsepropConfigModel>>()
    }
}
