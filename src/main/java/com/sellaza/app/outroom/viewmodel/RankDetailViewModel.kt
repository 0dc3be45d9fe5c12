/*
 * Fetches a ranking list from RankListReposity for the given uid, posi, type and nfv, and
 * publishes the outcome on getRankList.
 */
package com.sellaza.app.outroom.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.service.RankListReposity
import com.quararen.base.been.room.RankingListModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil

class RankDetailViewModel(application: Application) : BaseViewModel(application) {

    val getRankList: MutableLiveData<CommonListResult<RankingListModel>> by lazy {
        MutableLiveData<CommonListResult<RankingListModel>>()
    }

    @SuppressLint("CheckResult")
    fun getRankListInfo(uid: String, posi: String, type: String, nfv: String) {
        getRepo(RankListReposity::class.java).getRankList(uid, posi, type, nfv)
                .subscribe({
                    getRankList.postValue(it)
                }, {
                    // Null is posted on any error, so observers see the failure explicitly and
                    // must null-check the value; postValue lets these callbacks run on any thread.
                    getRankList.postValue(null)
                    LogUtil.d("获取排行榜请求失败")
                })
    }
}
