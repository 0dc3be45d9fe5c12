/*
 * Drives the start-up and login flow: startFetch loads the host config, and on success the app
 * config is applied, a one-time auto-login check and boot image fetch are started, and two server
 * switches are read. Each request goes through a repository from getRepo, and its result is posted
 * to a LiveData field, written into ConstantCacha or passed to the registered LoginResultListener.
 * The flag isCheckAutoLogin is shared between getHostConfig and checkAutoLogin, so auto-login and
 * the boot image run at most once after checkAutoLogin has run. Failures are mostly posted as
 * messages or only printed.
 */
package com.sellaza.app.outroom.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.sellaza.app.application.AppConfig
import com.sellaza.base.BaseApplication
import com.sellaza.base.bean.BootModel
import com.sellaza.base.bean.SmsOverseas
import com.sellaza.base.bean.SwitchModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.config.HostConfig
import com.sellaza.base.bean.user.LoginModel
import com.sellaza.app.utils.Utility
import com.sellaza.base.env.ConstantCacha
import com.sellaza.base.env.EnvironmentConfig
import com.sellaza.base.ext.asToast
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.LoginReposity
import com.sellaza.base.service.StartReposity
import com.sellaza.update.UpDataModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.ut.AppUtil
import io.reactivex.functions.Consumer

class StartViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Set through observerLogin and used only by sendCodeLogin; while it is null, code-login
     * results are dropped because both calls go through ?.
     */
    private var mLoginResultListener: LoginResultListener? = null
    /**
     * Set by checkAutoLogin; getHostConfig reads it so a later successful config load skips
     * auto-login and the boot image.
     */
    private var isCheckAutoLogin = false

    val getVersion by lazy { MutableLiveData<CommonParseModel<UpDataModel>>() }
    val login by lazy { MutableLiveData<LoginModel>() }
    val loginFair by lazy { MutableLiveData<String>() }
    val openclientlogin by lazy { MutableLiveData<CommonParseModel<LoginModel>>() }
    val oneKeyLogin by lazy { MutableLiveData<CommonParseModel<LoginModel>>() }
    val getConfigErrorLiveData by lazy { MutableLiveData<String>() }
    val touristLoginSwitchLiveData by lazy { MutableLiveData<CommonParseModel<SwitchModel>>() }
    val touristLoginLiveData by lazy { MutableLiveData<CommonParseModel<LoginModel>>() }
    val userAgreementSwitchLiveData by lazy { MutableLiveData<CommonParseModel<SwitchModel>>() }
    val bootImgLiveData by lazy { MutableLiveData<CommonParseModel<BootModel>>() }
    val loginModelLiveData by lazy { MutableLiveData<Boolean>() }     //自动登录是否成功
    val sendSmsLiveData by lazy { MutableLiveData<SmsOverseas>() }




    interface LoginResultListener {
        fun onLoginStart()
        fun onLoginSuccess(loginData: LoginModel)
        fun onLoginFailed(e: Throwable)
    }

    /**
     * The server's switch posi: touristlogin and userAgreement go to their LiveData, smallWhisper and
     * spInvitationCode to ConstantCacha.
     */
    @SuppressLint("CheckResult")
    fun switchs(posi:String){
        getRepo(StartReposity::class.java)
            .switchs(posi, BaseApplication.appId, Utility.getVersionName(getApplication()),
                AppUtil.getVersionCode(getApplication()).toString(), BaseApplication.chanic)
            .subscribe({
                // Any posi other than these four is ignored, and its result is discarded.
                when (posi) {
                    "touristlogin" -> touristLoginSwitchLiveData.postValue(it)
                    "userAgreement" -> userAgreementSwitchLiveData.postValue(it)
                    "smallWhisper" -> ConstantCacha.smallWhisper = it.data.isSwitchs
                    "spInvitationCode" -> ConstantCacha.spInvitationCode = it.data.isSwitchs
                }
            }, {
                // On failure nothing is posted, so an observer of the switch LiveData receives no
                // value at all.
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun touristLogin() {
        getRepo(StartReposity::class.java)
            .touristLogin(2)
            .subscribe({
                touristLoginLiveData.postValue(it)
            }, {
                showToastLiveData.postValue(it.message)
            })
    }

    @SuppressLint("CheckResult")
    fun getHostConfig() {
        getRepo(StartReposity::class.java)
            .getHostConfig(EnvironmentConfig.HOST_CONFIG)
            .subscribe({
                // The config is stored before the follow-up requests below are started.
                AppConfig(it.data)
                EnvironmentConfig.updateCahceConfig(it.data)
                if (!isCheckAutoLogin) {
                    checkAutoLogin()
                    getBootImg()
                }
                switchs("smallWhisper")
                switchs("spInvitationCode")
            }, {
                // On failure no auto-login, boot image or switch request is made; only the message
                // is posted, so the view has to decide whether to retry.
                getConfigErrorLiveData.postValue(it.message)
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun checkAutoLogin() {
        // The flag is set before branching, so even with no stored user a later config load will
        // not repeat the check.
        isCheckAutoLogin = true
        if (UserInfoManager.userInfo != null) {
            autoLogin()
        } else {
            // With no stored user the result is false at once, without a network call.
            loginModelLiveData.postValue(false)
        }
    }

    @SuppressLint("CheckResult")
    private fun getBootImg() {
        getRepo(StartReposity::class.java)
            .getBootImg()
            .subscribe({
                bootImgLiveData.postValue(it)
            }, {
                // Posting null on failure means the observer always gets a value, and it must
                // handle null.
                bootImgLiveData.postValue(null)
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun autoLogin() {
        getRepo(StartReposity::class.java)
            .autoLogin(UserInfoManager.userIdtoString)
            .subscribe({
                val loginModel = it.data
                // The stored user id is written into the returned model as uid before it is saved.
                loginModel!!.uid = UserInfoManager.userIdtoString
                UserInfoManager.updateLoginModel(loginModel)
                loginModelLiveData.postValue(true)
            }, {
                loginModelLiveData.postValue(false)
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun startFetch() {
        // Only the host config request starts here; every other start-up request is chained from
        // its success.
        getHostConfig()
    }


    fun getVersion(appChannel: String) {
        // Platform and the last argument are fixed; a failure is silently ignored and getVersion
        // gets no value.
        getRepo(StartReposity::class.java).getVersion(appChannel, "android", 1).subscribe({
            getVersion.postValue(it)
        }, {

        })
    }

    fun openclientlogin(
        referer: String,
        nickname: String,
        headimgurl: String,
        sex: String,
        token: String
    ) {
        getRepo(StartReposity::class.java).openclientlogin(referer, nickname, headimgurl, sex, token).subscribe({
            openclientlogin.postValue(it)
        }, {
            // Error messages go through showToastLiveData from BaseViewModel, so the message may
            // be null.
            showToastLiveData.postValue(it.message)
        })
    }


    fun oneKeyLogin(appId: String, appkey: String, accessToken: String) {
        getRepo(StartReposity::class.java).oneKeyLogin(appId, appkey, accessToken).subscribe({
            openclientlogin.postValue(it)
        }, {
            showToastLiveData.postValue(it.message)
        })
    }

    fun login(account: String, password: String) {

        getRepo(LoginReposity::class.java).login(account, password).subscribe({
            LogUtil.d("登录成功")
            login.postValue(it)
        }, {
            // The failure message, possibly null, goes to loginFair, while success posts the full
            // LoginModel to login.
            loginFair.postValue(it.message)
            LogUtil.d("登录失败")
        })

    }

    @SuppressLint("CheckResult")
    fun sendCodeLogin(cellphone:String, strCode:String, smsid:String){
        // Uses the LoginReposity from com.sellaza.app.service, a different class from the imported
        // com.sellaza.base one used by login.
        getRepo(com.sellaza.app.service.LoginReposity::class.java)
                .sendCodeLogin(cellphone,strCode,smsid, BaseApplication.appId.toString())
                .subscribe({
                    // Results go only to the listener, not to LiveData, and onLoginStart is never
                    // called here.
                    mLoginResultListener?.onLoginSuccess(it)
                },{
                    mLoginResultListener?.onLoginFailed(it)
                })
    }


    @SuppressLint("CheckResult")
    fun sendSms(account: String, areaCode: String) {
        getRepo(com.sellaza.app.service.LoginReposity::class.java).sendSmsOverseas(account, "2", areaCode)
                .subscribe({
                    sendSmsLiveData.postValue(it)
                }, {
                    // The failure is shown as a toast directly and skipped when the message is
                    // null.
                    it.message?.asToast(getApplication())
                })
    }

    fun observerLogin(loginResultListener: LoginResultListener?) {
        // Replaces any earlier listener; passing null detaches it.
        this.mLoginResultListener = loginResultListener
    }
}
