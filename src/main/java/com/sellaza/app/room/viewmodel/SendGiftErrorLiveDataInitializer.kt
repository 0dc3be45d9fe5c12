/*
 * Creates a new, empty LiveData carrying an integer for gift sending errors.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

internal object SendGiftErrorLiveDataInitializer : () -> MutableLiveData<Int> {
    override fun invoke() = MutableLiveData<Int>()
}
