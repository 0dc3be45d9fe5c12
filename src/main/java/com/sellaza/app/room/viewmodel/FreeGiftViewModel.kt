/*
 * Handles the free-grab purchase flow. iscanbuyfreegrab loads a GetFreeGrabModel for the current
 * user into freeGrabLiveData. buyfreegrab sends a purchase and publishes the BuyFreeGrabModel
 * reply to buyFreeGrabLiveData. Both requests put the UserInfoManager user id first, and both show
 * the throwable's message through the inherited toast LiveData on failure.
 */
package com.sellaza.app.room.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.BuyFreeGrabModel
import com.sellaza.base.bean.GetFreeGrabModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.RoomReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import io.reactivex.functions.Consumer

class FreeGiftViewModel(application: Application, data: Bundle?) :
    BaseViewModel(application, data) {
    val freeGrabLiveData by lazy {
        MutableLiveData<CommonParseModel<GetFreeGrabModel>>()
    }

    val buyFreeGrabLiveData by lazy {
        MutableLiveData<CommonParseModel<BuyFreeGrabModel>>()
    }

    @SuppressLint("CheckResult")
    fun buyfreegrab(
        auid: String,
        grabid: Int,
        num: Int,
        round: Int
    ) {
        // The caller's auid, grabid, num and round are passed on unchanged after the user id, with
        // no range checks here.
        getRepo(RoomReposity::class.java)
            .buyfreegrab(UserInfoManager.getUserIdtoString(), auid, grabid, num, round)
            .subscribe(Consumer {
                buyFreeGrabLiveData.value = it
            }, Consumer<Throwable> {
                showToastLiveData.value = it.message
            })
    }

    @SuppressLint("CheckResult")
    fun iscanbuyfreegrab() {
        getRepo(RoomReposity::class.java)
            .iscanbuyfreegrab(UserInfoManager.getUserIdtoString())
            .subscribe(Consumer {
                freeGrabLiveData.value = it
            }, Consumer<Throwable> {
                showToastLiveData.value = it.message
            })
    }
}
