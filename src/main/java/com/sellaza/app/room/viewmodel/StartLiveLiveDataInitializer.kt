/*
 * Creates a new, empty LiveData for StartLiveModel values; each invocation returns a separate
 * instance.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.StartLiveModel

internal object StartLiveLiveDataInitializer : () -> MutableLiveData<StartLiveModel> {
    override fun invoke() = MutableLiveData<StartLiveModel>()
}
