/*
 * Sends room reports for the logged-in user through RoomReposity. A share report's result is
 * paired with its share type and set on shareLiveData. The watch-time report goes to shared
 * singleton handlers, which ignore success and only print errors. The current user's id always
 * comes from UserInfoManager and is never passed in.
 */
package com.sellaza.base.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.RoomReposity

/**
 * The room view model of the base module: share reports and the watch-time report.
 */
class LiveRoomViewModel(application: Application, data: Bundle?) : BaseViewModel(application, data) {

    /**
     * lazy receives LiveRoomViewModelUserInfoLiveData.instance as its initializer, so the first
     * read runs that shared initializer.
     */
    val userInfoLiveData by lazy(LiveRoomViewModelUserInfoLiveData.instance)

    val shareLiveData by lazy { MutableLiveData<ShareLiveModel>() }

    /** Reports a share of sharer's room; type 1 QQ, 2 QZone, 3 WeChat, 4 Moments. */
    @SuppressLint("CheckResult")
    fun sharecallback(sharer: String, type: Int) {
        // The current user is the first argument and sharer the second. type is sent as a string,
        // so 3 becomes "3". Both callbacks assign value rather than calling postValue, so they
        // must run on the main thread.
        getRepo(RoomReposity::class.java).sharecallback(UserInfoManager.getUserIdtoString(), sharer, type.toString())
            .subscribe({ shareLiveData.value = ShareLiveModel(it, type) }, { showToastLiveData.value = it.message })
    }

    @SuppressLint("CheckResult")
    fun userwatchtask(times: String) {
        // The singleton handlers keep no per-call state, which lets every report reuse them.
        getRepo(RoomReposity::class.java).userwatchtask(UserInfoManager.getUserIdtoString(), times)
            .subscribe(UserwatchtaskConsumer.instance, UserwatchtaskErrorHandler.instance)
    }

    /**
     * The type travels with the result so an observer can tell which share channel the answer
     * belongs to.
     */
    class ShareLiveModel(val model: CommonParseModel<Any>, val type: Int)
}
