/*
 * No-argument function object yielding a fresh, valueless MutableLiveData of AuthInfoModel per
 * call.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.AuthInfoModel

internal object AuthInfoLiveDataFactory : () -> MutableLiveData<AuthInfoModel> {
    override fun invoke(): MutableLiveData<AuthInfoModel> {
        return MutableLiveData()
    }

}
