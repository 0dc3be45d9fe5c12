/*
 * Runs a login request and reports the outcome through LiveData: login asks the repository from
 * getRepo for a LoginModel stream, puts a success into login and an error's message into
 * loginFair, so a screen observes both fields to learn which happened.
 */
package com.sellaza.app.outroom.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.user.LoginModel
import com.sellaza.base.service.LoginReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import io.reactivex.functions.Consumer

/**
 * 登录的viewModel
 */
class LoginViewModel(application: Application) : BaseViewModel(application) {

    val login: MutableLiveData<LoginModel> by lazy {
        MutableLiveData<LoginModel>()
    }

    val loginFair: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val openclientlogin: MutableLiveData<LoginModel> by lazy {
        MutableLiveData<LoginModel>()
    }
    val openclientloginFair: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    fun login(account: String, password: String){
        getRepo(LoginReposity::class.java).login(account,password).subscribe(Consumer {
            LogUtil.d("登录成功")
            login.value = it
        },
            Consumer { loginFair.value = it.message
                LogUtil.d("登录失败")
            })

    }

}
