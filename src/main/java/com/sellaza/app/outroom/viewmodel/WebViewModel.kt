/*
 * Loads room data through two repositories and publishes the results as LiveData, sending the
 * current user id from UserInfoManager with each request. enterroom fills enterModelLiveData,
 * getOneLiveModel fills liveModelLiveData, and an error from either sets its message on
 * showToastLiveData.
 */
package com.sellaza.app.outroom.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.live.LiveModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.FollowFansReposity
import com.sellaza.base.service.RoomReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel

import io.reactivex.functions.Consumer

class WebViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds the whole wrapped response from enterroom, unlike liveModelLiveData, which gets only
     * the data part.
     */
    val enterModelLiveData by lazy { MutableLiveData<CommonParseModel<NewEnterModel>>() }

    /** An anchor's room as the lists give it (getOneLiveModel). */
    val liveModelLiveData by lazy { MutableLiveData<LiveModel>() }

    @SuppressLint("CheckResult")
    fun enterroom(rid : String, secret : String){
        // Sends the room id rid and secret; a success replaces the value, and a failure passes on
        // only the throwable's message.
        getRepo(FollowFansReposity::class.java).enterroom(UserInfoManager.userIdtoString, rid, secret)
                .subscribe(Consumer {
                    enterModelLiveData.value = it
                }, Consumer {
                    showToastLiveData.value = it.message
                })
    }

    /** The room of anchor auid; a failure's message becomes a toast. */
    @SuppressLint("CheckResult")
    fun getOneLiveModel(auid: String) {
        getRepo(RoomReposity::class.java).getOneLiveModel(UserInfoManager.userIdtoString, auid)
                .subscribe(Consumer {
                    liveModelLiveData.value = it.data
                }, Consumer {
                    showToastLiveData.value = it.message
                })
    }

}
