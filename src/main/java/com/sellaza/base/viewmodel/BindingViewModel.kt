/*
 * Wraps three RoomReposity calls used for account binding and publishes each outcome through
 * LiveData. sendSms feeds sendSmsLiveData, while both binding calls post to the same bindLiveData,
 * so an observer cannot tell from the value alone which request produced it. A sendSms failure
 * shows a toast directly. Binding failures go to showToastLiveData from the base class, which
 * leaves the display to whoever observes it.
 */
package com.sellaza.base.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.SmsOverseas
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.asToast
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.RoomReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel

class BindingViewModel(application: Application): BaseViewModel(application) {
    val sendSmsLiveData by lazy { MutableLiveData<SmsOverseas>() }
    val bindLiveData by lazy { MutableLiveData<CommonParseModel<Any>>() }

    @SuppressLint("CheckResult")
    fun sendSms(account: String, areaCode: String){
        getRepo(RoomReposity::class.java)
                .sendSmsOverseas(account, "4", areaCode)
                .subscribe({
                    sendSmsLiveData.postValue(it)
                }, {
                    it.message?.asToast(getApplication())
                })
    }

    @SuppressLint("CheckResult")
    fun uidBindWeiXin(token: String) {
        getRepo(RoomReposity::class.java)
                .uidBindWeiXin(token)
                .subscribe({
                    bindLiveData.postValue(it)
                }, {
                    showToastLiveData.postValue(it.message)
                })
    }

    @SuppressLint("CheckResult")
    fun bindMobilePhone(code: String,cellphone:String,smsid:String) {
        getRepo(RoomReposity::class.java)
                .bindMobilePhone(UserInfoManager.getUserIdtoString(), code, cellphone, smsid,"4")
                .subscribe({
                    bindLiveData.postValue(it)
                }, {
                    showToastLiveData.postValue(it.message)
                })
    }
}
