/*
 * Fetches user level data through the level repository and publishes the results as LiveData for
 * views to observe. Each method subscribes to a repository call and hands the outcome to its
 * stream with postValue, which is safe to call off the main thread.
 */
package com.sellaza.base.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.LevelModel
import com.sellaza.base.bean.LevelMyModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.service.homeinfo.LevelInfoReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil

class LevelViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Kotlin allows this property to share its name with the method below because one is a
     * property and the other a function.
     */
    val getLevelInfo: MutableLiveData<LevelModel> by lazy { MutableLiveData<LevelModel>() }
    val getMyLevelInfo: MutableLiveData<LevelMyModel> by lazy { MutableLiveData<LevelMyModel>() }
    val getupgradeCoin: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    fun getLevelInfo(uid: String) {
        getRepo(LevelInfoReposity::class.java)
            .getLevelInfo(uid).subscribe({ model ->
                getLevelInfo.postValue(model)
            }, {
                // This handler only logs, so observers keep the previous value and receive no
                // error signal.
                LogUtil.e("请求用户等级信息失败")
            })
    }

    fun showUpgradeLevel(uid: String) {
        getRepo(LevelInfoReposity::class.java)
            .showUpgradeLevel(uid).subscribe({ data ->
                getMyLevelInfo.postValue(data.data)
            }, {
                LogUtil.e("请求用户等级信息失败")
            })
    }

    fun upgradeCoin(uid: String, level: String) {
        getRepo(LevelInfoReposity::class.java)
            .upgradeCoin(uid, level).subscribe({ data ->
                getupgradeCoin.postValue(true)
            }, {
                getupgradeCoin.postValue(true)
                LogUtil.e("修改等级信息失败")
            })
    }
}
