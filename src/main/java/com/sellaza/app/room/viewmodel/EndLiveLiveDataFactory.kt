/*
 * Returns a fresh MutableLiveData of EndLiveModel with no initial value on every invoke.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.EndLiveModel

internal object EndLiveLiveDataFactory : () -> MutableLiveData<EndLiveModel> {
    override fun invoke(): MutableLiveData<EndLiveModel> {
        return MutableLiveData()
    }
}
