/*
 * Fetches leaderboard and receive-user data for dialogs from the repository and publishes each
 * result on its own LiveData. Any error's message goes to the toast LiveData inherited from
 * BaseViewModel. Each call starts its own request, and a later result overwrites the earlier
 * value.
 */
package com.sellaza.base.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.BeeRankModel
import com.sellaza.base.bean.DogRankModel
import com.sellaza.base.bean.ReceiveUserModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.DialogReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel

class DialogViewModel(application: Application, data: Bundle?) : BaseViewModel(application, data){

    /**
     * Created on first access, so every observer of this view model shares one instance.
     */
    val beeRankLiveData: MutableLiveData<CommonParseModel<BeeRankModel>> by lazy { MutableLiveData() }
    val dogRankLiveData: MutableLiveData<CommonParseModel<DogRankModel>> by lazy { MutableLiveData() }
    val receiveUserLiveData: MutableLiveData<CommonParseModel<ReceiveUserModel>> by lazy { MutableLiveData() }


    @SuppressLint("CheckResult")
    fun beeGameRank(type: Int) {
        // Values are set with setValue, so the repository stream must emit on the main thread or
        // LiveData throws.
        getRepo(DialogReposity::class.java).beeGameRank(type).subscribe({
            beeRankLiveData.value = it
        }, {
            showToastLiveData.value = it.message
        })
    }

    @SuppressLint("CheckResult")
    fun dogGameList(cpi: Int) {
        // Only this request adds the current user's id; the caller supplies just the cpi value.
        getRepo(DialogReposity::class.java).dogGameList(UserInfoManager.getUserId(),cpi).subscribe({
            dogRankLiveData.value = it
        }, {
            showToastLiveData.value = it.message
        })
    }

    @SuppressLint("CheckResult")
    fun receiveUser(uid: Int, auid: Int, type: Int) {
        getRepo(DialogReposity::class.java).receiveUser(uid, auid, type).subscribe({
            receiveUserLiveData.value=it
        }, {
            showToastLiveData.value = it.message
        })
    }

}
