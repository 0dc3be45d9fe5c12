/*
 * Sends three account requests, two bind calls and an overseas SMS request, as Rx calls on
 * repositories obtained through getRepo, and posts each result to LiveData. The subscriptions that
 * come back are not kept.
 */
package com.sellaza.app.room.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.sellaza.app.service.LoginReposity
import com.sellaza.base.bean.SmsOverseas
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.asToast
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.RoomReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel

class BindingViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Both bind calls post here, so an observer cannot tell which call produced a value.
     */
    val bindLiveData by lazy { MutableLiveData<CommonParseModel<Any>>() }

    @SuppressLint("CheckResult")
    fun bindMobilePhone(code: String, cellphone: String, smsid: String) {
        // The user ID is read from UserInfoManager at call time; callers do not pass it.
        getRepo(RoomReposity::class.java)
            .bindMobilePhone(UserInfoManager.getUserIdtoString(), code, cellphone, smsid, "4")
            .subscribe({
                bindLiveData.value = it
            }, {
                showToastLiveData.value = it.message
            })
    }

    @SuppressLint("CheckResult")
    fun uidBindWeiXin(token: String) {
        getRepo(RoomReposity::class.java)
            .uidBindWeiXin(token)
            .subscribe({
                bindLiveData.value = it
            }, {
                showToastLiveData.value = it.message
            })
    }

    val sendSmsLiveData by lazy { MutableLiveData<SmsOverseas>() }

    @SuppressLint("CheckResult")
    fun sendSms(account: String, areaCode: String) {
        // Unlike the bind calls, a failure here raises a toast directly, and an error with no
        // message shows nothing.
        getRepo(LoginReposity::class.java).sendSmsOverseas(account, "4", areaCode).subscribe({
            sendSmsLiveData.value = it
        }) { it.message?.asToast(getApplication()) }


    }

}
