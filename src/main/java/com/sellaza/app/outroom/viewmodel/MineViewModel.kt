/*
 * Loads the user's settings-center info and submits identity card verification through
 * MineReposity. Each successful result goes into its LiveData for the UI to observe.
 */
package com.sellaza.app.outroom.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.UserInfoModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.MineReposity
import com.sellaza.base.widget.LoadingDialog
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil

class MineViewModel constructor(application: Application) : BaseViewModel(application) {

    val identityAuthLiveData by lazy { MutableLiveData<CommonParseModel<Any>>() }
    val getUserInfo by lazy { MutableLiveData<CommonParseModel<UserInfoModel>>() }
    //获取用户信息
    fun getUserInfo() {
        // loginInfo must be non-null, since both uid and token are read from it with !!.
        getRepo(MineReposity::class.java).settingCenter(
            UserInfoManager.loginInfo!!.uid,
            UserInfoManager.loginInfo!!.token
        ).subscribe({
            getUserInfo.value = it
        }, {
            // A failure is only logged, so getUserInfo keeps its last value.
            LogUtil.log("请求列表失败")
        })
    }

    fun cardRecognition(name: String, cardId: String, cellphone: String) {
        getRepo(MineReposity::class.java).cardRecognition(
            UserInfoManager.getUserId(),
            name,
            cardId,
            cellphone
        ).subscribe({
            identityAuthLiveData.value = it
        }) {
            // Only this failure path closes the loading dialog and shows the error as a toast.
            LoadingDialog.getInstance().cancelLoadingDialog()
            showToastLiveData.value = it.message
        }
    }
}
