/*
 * Creates a new MutableLiveData for CommonParseModel of FansCheckModel on every invoke; it holds
 * no value until one is set or posted.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.FansCheckModel
import com.sellaza.base.bean.common.CommonParseModel

internal object FansCheckLiveDataFactory : () -> MutableLiveData<CommonParseModel<FansCheckModel>> {
    override fun invoke(): MutableLiveData<CommonParseModel<FansCheckModel>> {
        return MutableLiveData()
    }

}
