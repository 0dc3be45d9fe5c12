/*
 * Produces a new MutableLiveData of LiveRoomViewModel.BuyGrabBean on each invoke, with no initial
 * value.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

internal object BuyGiftLiveDataFactory : () -> MutableLiveData<LiveRoomViewModel.BuyGrabBean> {
    override fun invoke(): MutableLiveData<LiveRoomViewModel.BuyGrabBean> {
        return MutableLiveData()
    }
}
