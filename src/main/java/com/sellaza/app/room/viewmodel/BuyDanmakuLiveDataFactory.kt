/*
 * Produces a new MutableLiveData of LiveRoomViewModel.BuyDanmaku on each invoke, with no initial
 * value.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

internal object BuyDanmakuLiveDataFactory : () -> MutableLiveData<LiveRoomViewModel.BuyDanmaku> {
    override fun invoke(): MutableLiveData<LiveRoomViewModel.BuyDanmaku> {
        return MutableLiveData()
    }
}
