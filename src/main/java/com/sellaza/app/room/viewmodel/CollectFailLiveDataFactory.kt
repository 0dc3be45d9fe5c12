/*
 * Returns a new, empty MutableLiveData of String every time it is invoked.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

internal object CollectFailLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
