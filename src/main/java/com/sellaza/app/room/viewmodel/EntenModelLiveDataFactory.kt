/*
 * Creates a new, unset MutableLiveData of LiveRoomViewModel.EnterRoomWrap whenever it is invoked.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

internal object EntenModelLiveDataFactory : () -> MutableLiveData<LiveRoomViewModel.EnterRoomWrap> {
    override fun invoke(): MutableLiveData<LiveRoomViewModel.EnterRoomWrap> {
        return MutableLiveData()
    }
}
