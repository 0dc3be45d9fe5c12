/*
 * Drives the egg-smashing game: it loads the game page, buys hammers, smashes eggs, and loads prop
 * descriptions and collection rankings. Each call goes through the room repository with the
 * current user's id as a string. Every result lands on its own LiveData for the screen to observe.
 * Most failures show as a toast through the inherited toast LiveData, with two exceptions: prop
 * loading only logs, and smashing also signals a separate failure LiveData.
 */
package com.sellaza.base.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.CollectionModel
import com.sellaza.base.bean.EggyGameModel
import com.sellaza.base.bean.EggyHammerModel
import com.sellaza.base.bean.EggyRewardModel
import com.sellaza.base.bean.PropModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.RoomReposity
import com.sellaza.base.widget.LoadingDialog
import com.quararen.frame.mvvm.architecture.BaseViewModel

class EggyGameViewModel(application: Application, data: Bundle?) : BaseViewModel(application, data){

    val eggyGameLiveData: MutableLiveData<CommonParseModel<EggyGameModel>> by lazy { MutableLiveData() }
    val smashEggLiveData: MutableLiveData<CommonParseModel<EggyRewardModel>> by lazy { MutableLiveData() }
    val hammerLiveData: MutableLiveData<CommonParseModel<EggyHammerModel>> by lazy { MutableLiveData() }
    /**
     * Typed Any; smashEgg posts the error message string here so the screen can react to a failed
     * smash apart from the toast.
     */
    val smashFailLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val propListLiveData: MutableLiveData<CommonListResult<PropModel>> by lazy { MutableLiveData() }
    val collectionLiveData: MutableLiveData<CommonListResult<CollectionModel>> by lazy { MutableLiveData() }


    @SuppressLint("CheckResult")
    fun buyHammer(num:String) {
        // num is passed straight through as a string, with no check made here.
        getRepo(RoomReposity::class.java).buyHammer(UserInfoManager.getUserIdtoString(),num).subscribe({
            hammerLiveData.value = it
        }, {
            showToastLiveData.value = it.message
        })
    }


    @SuppressLint("CheckResult")
    fun getCollectionRank(type:Int) {
        getRepo(RoomReposity::class.java).getCollectionRank(UserInfoManager.getUserIdtoString(),type).subscribe({
            collectionLiveData.value = it
        }, {
            // Only the failure path dismisses the shared loading dialog; on success it is left for
            // the observer to close.
            LoadingDialog.getInstance().cancelLoadingDialog()
            showToastLiveData.value = it.message
        })
    }

    @SuppressLint("CheckResult")
    fun propIntroduce() {
        getRepo(RoomReposity::class.java).propIntroduce(UserInfoManager.getUserIdtoString()).subscribe({
            propListLiveData.value = it
        }, {
            // A failed prop load shows no toast; it is only logged, and propListLiveData keeps its
            // old value.
            it.printStackTrace()
        })
    }



    @SuppressLint("CheckResult")
    fun smashEgg(num:String) {
        getRepo(RoomReposity::class.java).smashEgg(UserInfoManager.getUserIdtoString(),num).subscribe({
            smashEggLiveData.value = it
        }, {
            showToastLiveData.value = it.message
            // Both LiveData receive the same message, so one failure yields both a toast and a
            // failure event.
            smashFailLiveData.value = it.message
        })
    }

    @SuppressLint("CheckResult")
    fun smashEggPage() {
        // Like the other calls, this uses setValue, so results must arrive on the main thread.
        getRepo(RoomReposity::class.java).smashEggPage(UserInfoManager.getUserIdtoString()).subscribe({
            eggyGameLiveData.value = it
        }, {
            showToastLiveData.value = it.message
        })
    }
}
