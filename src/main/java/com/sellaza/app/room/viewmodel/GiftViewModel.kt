/*
 * Keeps the selected GiftModel in LiveData; selectGift sets it synchronously, so it must run on
 * the main thread.
 */
package com.sellaza.app.room.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.GiftModel
import com.quararen.frame.mvvm.architecture.BaseViewModel

class GiftViewModel(application: Application) : BaseViewModel(application) {
    val giftLiveData by lazy { MutableLiveData<GiftModel>() }

    @SuppressLint("CheckResult")
    fun selectGift(gift: GiftModel) {
        giftLiveData.value = gift
    }
}
