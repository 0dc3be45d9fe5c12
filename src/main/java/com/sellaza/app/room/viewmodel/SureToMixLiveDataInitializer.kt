/*
 * Creates a new, empty LiveData holding an integer, with no initial value.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

internal object SureToMixLiveDataInitializer : () -> MutableLiveData<Int> {
    override fun invoke() = MutableLiveData<Int>()
}
