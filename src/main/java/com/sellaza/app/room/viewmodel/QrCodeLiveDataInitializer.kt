/*
 * Each invoke() builds a new MutableLiveData for CommonParseModel<QrCodeModel>; instances start
 * empty and are never shared.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.QrCodeModel
import com.sellaza.base.bean.common.CommonParseModel

import kotlin.jvm.functions.Function0

internal  object QrCodeLiveDataInitializer : Function0<MutableLiveData<CommonParseModel<QrCodeModel>>> {
    override fun invoke(): MutableLiveData<CommonParseModel<QrCodeModel>> {
       return MutableLiveData<CommonParseModel<QrCodeModel>>()
    }
}
