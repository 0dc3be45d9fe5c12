/*
 * Runs SMS-code login and SMS sending through LoginReposity. Login outcomes go only to the single
 * LoginResultListener stored by observerLogin, so it must be registered before sendCodeLogin or
 * the result is silently dropped, and a later registration replaces the earlier one. SMS results
 * are posted to sendSmsLiveData, while SMS errors only show a toast when the message is non-null.
 */
package com.sellaza.app.activity.viewModel

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.sellaza.app.service.LoginReposity
import com.sellaza.base.BaseApplication
import com.sellaza.base.bean.SmsOverseas
import com.sellaza.base.bean.user.LoginModel
import com.sellaza.base.ext.asToast
import com.quararen.frame.mvvm.architecture.BaseViewModel
import io.reactivex.functions.Consumer

class LoginByCodeViewModel(application: Application, data: Bundle?) : BaseViewModel(application, data){

    private var mLoginResultListener:LoginResultListener? = null

    fun observerLogin(loginResultListener: LoginResultListener?){
        mLoginResultListener = loginResultListener
    }

    @SuppressLint("CheckResult")
    fun sendCodeLogin(cellphone:String, strCode:String,smsid:String){

        // Success maps to onLoginSuccess and failure to onLoginFailed; onLoginStart is never
        // called from this class, so callers must signal the start themselves.
        getRepo(LoginReposity::class.java).sendCodeLogin(cellphone,strCode,smsid,
            BaseApplication.appId.toString()
            ).subscribe(Consumer {
                mLoginResultListener?.onLoginSuccess(it)
            },Consumer {
                mLoginResultListener?.onLoginFailed(it)
            })
    }

    /**
     * 发送短信验证码
     * @param account
     * @param areaCode
     */

    @SuppressLint("CheckResult")
    fun sendSms(account:String,areaCode:String){
        getRepo(LoginReposity::class.java).sendSmsOverseas(account,"2",areaCode).subscribe(Consumer {
           sendSmsLiveData.postValue(it)
        }, Consumer {
            it.message?.asToast(application)
        })
    }

    /**
     * Created lazily on first access, either by an observer or by the first posted result.
     */
    val sendSmsLiveData:MutableLiveData<SmsOverseas> by lazy {
        MutableLiveData<SmsOverseas>()
    }

    interface LoginResultListener{

        /**
         * 开始登录回调
         */
        fun onLoginStart()

        /**
         * 登录成功
         */
        fun onLoginSuccess(loginData: LoginModel)

        /**
         * 登录失败
         */
        fun onLoginFailed(e:Throwable)
    }
}
