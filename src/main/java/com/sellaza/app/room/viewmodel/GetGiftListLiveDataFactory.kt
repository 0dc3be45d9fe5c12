/*
 * Returns a new MutableLiveData of GiftListModel, with no value set, each time it is invoked.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.GiftListModel

internal object GetGiftListLiveDataFactory : () -> MutableLiveData<GiftListModel> {
    override fun invoke(): MutableLiveData<GiftListModel> {
        return MutableLiveData()
    }

}
