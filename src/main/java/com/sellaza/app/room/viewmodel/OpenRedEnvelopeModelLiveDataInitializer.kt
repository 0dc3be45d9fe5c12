/*
 * Zero-argument factory: every invoke() returns a new MutableLiveData for
 * CommonParseModel<OpenRedEnvelopeModel>; its value is null until something sets it.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.OpenRedEnvelopeModel
import com.sellaza.base.bean.common.CommonParseModel

import kotlin.jvm.functions.Function0

internal  object OpenRedEnvelopeModelLiveDataInitializer : Function0<MutableLiveData<CommonParseModel<OpenRedEnvelopeModel>>> {
   override fun invoke(): MutableLiveData<CommonParseModel<OpenRedEnvelopeModel>> {
      return MutableLiveData<CommonParseModel<OpenRedEnvelopeModel>>()
   }
}
