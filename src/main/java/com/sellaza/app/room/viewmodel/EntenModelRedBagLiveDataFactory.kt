/*
 * Builds its own new MutableLiveData of LiveRoomViewModel.EnterRoomWrap per invoke, separate from
 * any other holder of that type.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData

internal object EntenModelRedBagLiveDataFactory : () -> MutableLiveData<LiveRoomViewModel.EnterRoomWrap> {
    override fun invoke(): MutableLiveData<LiveRoomViewModel.EnterRoomWrap> {
        return MutableLiveData()
    }

}
