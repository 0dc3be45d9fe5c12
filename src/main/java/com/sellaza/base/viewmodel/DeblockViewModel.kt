/*
 * Checks a room password for the current user through TabMenuReposity and splits the outcome
 * across two LiveData fields. A parsed response goes to checkpwdroomLiveData, and an error goes to
 * checkpwdFrailLiveData.
 */
package com.sellaza.base.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.TabMenuReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel

class DeblockViewModel(application: Application) : BaseViewModel(application) {
    val checkpwdroomLiveData by lazy { MutableLiveData<CommonParseModel<Any>>() }
    val checkpwdFrailLiveData by lazy { MutableLiveData<String>() }

    // 验证口令
    @SuppressLint("CheckResult")
    fun checkpwdroom(roomId: String, passward: String){
        getRepo(TabMenuReposity::class.java)
                .checkpwdroom(UserInfoManager.getUserIdtoString(), roomId,passward)
                .subscribe({
                    checkpwdroomLiveData.postValue(it)
                }, {
                    // The throwable's message can be null, so observers of this field must accept
                    // a null string.
                    checkpwdFrailLiveData.postValue(it.message)
                })
    }

}
