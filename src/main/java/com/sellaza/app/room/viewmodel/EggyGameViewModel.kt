/*
 * Connects the egg-smashing game screen to the room repository. Each public method sends one
 * repository request with the current user id from UserInfoManager and puts the parsed result into
 * its own LiveData. Most failures show the throwable's message through the inherited
 * showToastLiveData. The exception is propIntroduce, which only prints its error; a failed smash
 * also emits on smashFailLiveData. The only shared state is the LiveData fields, so calls can run
 * in any order, and each result replaces the previous value.
 */
package com.sellaza.app.room.viewmodel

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
import io.reactivex.functions.Consumer

class EggyGameViewModel(application: Application, data: Bundle?) :
    BaseViewModel(application, data) {
    /**
     * Each LiveData is created lazily on first access, whether an observer or a success callback
     * reaches it first, and the same instance is kept for the ViewModel's lifetime.
     */
    val eggyGameLiveData by lazy {
        MutableLiveData<CommonParseModel<EggyGameModel>>()
    }

    val smashEggLiveData by lazy {
        MutableLiveData<CommonParseModel<EggyRewardModel>>()
    }

    val hammerLiveData by lazy {
        MutableLiveData<CommonParseModel<EggyHammerModel>>()
    }

    /**
     * Typed Any because it carries the failed smash's error message, which may be null, so any
     * emission marks a failed smash.
     */
    val smashFailLiveData by lazy {
        MutableLiveData<Any>()
    }

    val propListLiveData by lazy {
        MutableLiveData<CommonListResult<PropModel>>()
    }

    val collectionLiveData by lazy {
        MutableLiveData<CommonListResult<CollectionModel>>()
    }

    /**
     * Each subscribe call throws away the Disposable it returns, which is why the CheckResult lint
     * warning is suppressed on every request method.
     */
    @SuppressLint("CheckResult")
    fun buyHammer(num: String) {
        getRepo(RoomReposity::class.java)
            .buyHammer(UserInfoManager.getUserIdtoString(), num)
            .subscribe(Consumer {
                hammerLiveData.value = it
            }, Consumer<Throwable> {
                showToastLiveData.value = it.message
            })
    }

    @SuppressLint("CheckResult")
    fun getCollectionRank(type: Int) {
        getRepo(RoomReposity::class.java)
            .getCollectionRank(UserInfoManager.getUserIdtoString(), type)
            .subscribe(Consumer {
                collectionLiveData.value = it
            }, Consumer<Throwable> {
                // Only this failure path dismisses the shared LoadingDialog singleton before
                // showing the message.
                LoadingDialog.getInstance().cancelLoadingDialog()
                showToastLiveData.value = it.message
            })
    }

    @SuppressLint("CheckResult")
    fun propIntroduce() {
        getRepo(RoomReposity::class.java)
            .propIntroduce(UserInfoManager.getUserIdtoString())
            .subscribe(Consumer {
                propListLiveData.value = it
            }, Consumer<Throwable> {
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun smashEgg(num: String) {
        getRepo(RoomReposity::class.java)
            .smashEgg(UserInfoManager.getUserIdtoString(), num)
            .subscribe(Consumer {
                smashEggLiveData.value = it
            }, Consumer<Throwable> {
                showToastLiveData.value = it.message
                smashFailLiveData.value = it.message
            })
    }

    @SuppressLint("CheckResult")
    fun smashEggPage() {
        getRepo(RoomReposity::class.java)
            .smashEggPage(UserInfoManager.getUserIdtoString())
            .subscribe(Consumer {
                eggyGameLiveData.value = it
            }, Consumer<Throwable> {
                showToastLiveData.value = it.message
            })
    }
}
