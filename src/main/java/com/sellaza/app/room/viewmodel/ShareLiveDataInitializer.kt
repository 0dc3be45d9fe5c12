/*
 * Creates a new, empty LiveData for LiveRoomViewModel's ShareLiveModel values, starting with no
 * value.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

internal object ShareLiveDataInitializer : () -> MutableLiveData<LiveRoomViewModel.ShareLiveModel> {
    override fun invoke() = MutableLiveData<LiveRoomViewModel.ShareLiveModel>()
}
