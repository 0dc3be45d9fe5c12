/*
 * Returns a new MutableLiveData for CommonParseModel of AssistantModel each time it is invoked;
 * the holder starts with no value.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.AssistantModel
import com.sellaza.base.bean.common.CommonParseModel

internal object AssistantLiveDataFactory : () -> MutableLiveData<CommonParseModel<AssistantModel>> {
    override fun invoke(): MutableLiveData<CommonParseModel<AssistantModel>> {
        return MutableLiveData()
    }
}
