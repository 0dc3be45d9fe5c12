/*
 * Creates a new, empty LiveData carrying the failure message string for link mic requests.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

internal object RequestLinkMicFailedLiveDataInitializer : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>()
}
