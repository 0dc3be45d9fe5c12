/*
 * Backs the settings screens: password change by SMS code, feedback submission and SMS sending,
 * each sent through SettingReposity with the current user id from UserInfoManager as the first
 * argument. Every call posts its successful result to its own LiveData. On error it posts nothing
 * and only shows the exception message as a toast when that message is non-null, so observers
 * receive only successes. The LiveData fields are created lazily on first access, either by a
 * screen observing them or by a success callback.
 */
package com.sellaza.app.activity.viewModel

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.SmsOverseas
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.asToast
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.SettingReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import io.reactivex.functions.Consumer

class SettingViewModel(application: Application, data: Bundle?) : BaseViewModel(application, data) {


    @SuppressLint("CheckResult")
    fun changePasswordBySms(cellphone:String,smsCode:String,smsId:String,password:String){
        getRepo(SettingReposity::class.java).changePasswordBySms(
            UserInfoManager.getUserIdtoString(),cellphone,smsCode,smsId,password
        ).subscribe(Consumer {
            modifyPasswordLiveData.postValue(it)
        }, Consumer {
            it.message?.asToast(application)

        })
    }


    @SuppressLint("CheckResult")
    fun feedBack(Linkstr:String,feelback:String){
        getRepo(SettingReposity::class.java).feedBack(
            UserInfoManager.getUserIdtoString(),Linkstr,feelback
        ).subscribe(Consumer {
            feedBackLiveData.postValue(it)
        }, Consumer {
            it.message?.asToast(application)

        })
    }

    val sendSmsLiveData:MutableLiveData<SmsOverseas> by lazy {
        MutableLiveData<SmsOverseas>()
    }

    val modifyPasswordLiveData:MutableLiveData<CommonParseModel<Any>> by lazy {
        MutableLiveData<CommonParseModel<Any>>()
    }

    val feedBackLiveData:MutableLiveData<CommonParseModel<Any>> by lazy {
        MutableLiveData<CommonParseModel<Any>>()
    }


    /**
     * 发送验证码
     * @param phoneStr
     */
    @SuppressLint("CheckResult")
    fun sendSms(phoneStr:String){
        // The area code is fixed at "86" here, whereas LoginByCodeViewModel takes it as a
        // parameter.
        getRepo(SettingReposity::class.java).sendSmsOverseas(
            UserInfoManager.getUserIdtoString(),phoneStr,"3","86"
        ).subscribe(Consumer {
            sendSmsLiveData.postValue(it)
        }, Consumer {
            it.message?.asToast(application)

        })
    }
}
