/*
 * Wraps calls on FollowFansReposity for following, unfollowing, follow and fan lists, the gift
 * wall, home page info, room entry and manager groups. Each method gets the repository through
 * getRepo, subscribes to the stream it returns, and passes the success value to postValue on a
 * matching MutableLiveData that a screen observes. postValue delivers the value on the main thread
 * even when the stream emits on a background thread. On failure some methods post null and others
 * only log, so each observer must know which case applies to its holder.
 */
package com.sellaza.app.outroom.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.CpncernModel
import com.sellaza.base.bean.GiftWallModel
import com.sellaza.base.bean.MangerModel
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.HomeUserInfoModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.FollowFansReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil

/**
 * 关注与粉丝
 */
class FollowAndFansViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Each holder is created on first access through lazy, so the observer and the posting method
     * always share one instance.
     */
    val getHomePageInfo: MutableLiveData<CommonParseModel<HomeUserInfoModel>> by lazy { MutableLiveData<CommonParseModel<HomeUserInfoModel>>() }
    val giftWallList: MutableLiveData<CommonListResult<GiftWallModel>> by lazy { MutableLiveData<CommonListResult<GiftWallModel>>() }
    val getFollowList: MutableLiveData<CommonListResult<CpncernModel>> by lazy { MutableLiveData<CommonListResult<CpncernModel>>() }
    val getFansList: MutableLiveData<CommonListResult<CpncernModel>> by lazy { MutableLiveData<CommonListResult<CpncernModel>>() }
    val addFollow: MutableLiveData<CommonParseModel<Any>> by lazy { MutableLiveData<CommonParseModel<Any>>() }
    val cancelFollow: MutableLiveData<CommonParseModel<Any>> by lazy { MutableLiveData<CommonParseModel<Any>>() }
    val getManagerGroupList: MutableLiveData<CommonListResult<MangerModel>> by lazy { MutableLiveData<CommonListResult<MangerModel>>() }

    /**
     * 加关注
     */
    fun addFollow(uid: String, followuid: String, type: String, rename: String) {
        getRepo(FollowFansReposity::class.java).setFollow(uid, followuid, type, rename)
            .subscribe({
                addFollow.postValue(it)
            }, {
                // Posting null marks a failed follow, so observers of addFollow must null-check
                // the value.
                addFollow.postValue(null)
                LogUtil.d("关注失败")
            })
    }


    /**
     * 取消关注
     */
    fun cancelFollow(uid: String, followuid: String, type: String, rename: String) {
        // This makes the same setFollow call as addFollow, so the caller's arguments alone decide
        // the effect; only the LiveData that receives the result differs.
        getRepo(FollowFansReposity::class.java).setFollow(uid, followuid, type, rename)
            .subscribe({
                cancelFollow.postValue(it)
            }, {
                cancelFollow.postValue(null)
                LogUtil.d("取消关注失败")
            })
    }

    /**
     * 获取关注的列表
     */
    fun getFollowList(uid: String, mid: String, cpi: Int) {
        getRepo(FollowFansReposity::class.java).getFollowList(uid, mid, cpi)
            .subscribe({
                // total carries the requested page index back to the observer
                it.total = cpi.toString()
                // The server's own total is overwritten before posting; requesting cpi 3 delivers
                // total "3".
                this.getFollowList.postValue(it)
            }, {
                // Nothing is posted on failure, so the observer gets no update and a paged list
                // stays at its last loaded page.
                LogUtil.d("请求列表失败")
            })
    }

    val enterModelLiveData: MutableLiveData<CommonParseModel<NewEnterModel>> by lazy { MutableLiveData<CommonParseModel<NewEnterModel>>() }
    fun enterroom(rid: String, secret: String) {
        // The user id comes from UserInfoManager rather than from a parameter; a failure is only
        // logged.
        getRepo(FollowFansReposity::class.java).enterroom(UserInfoManager.getUserIdtoString(), rid, secret)
            .subscribe({
                this.enterModelLiveData.postValue(it)
            }, {
                LogUtil.d("进入房间失败")
            })
    }

    fun getHomePageInfo(uid: String, muid: String, iscryptshow: String) {
        getRepo(FollowFansReposity::class.java).getHomePageInfo(uid, muid, iscryptshow)
            .subscribe({
                this.getHomePageInfo.postValue(it)
            }, {
                // Null tells the observer the home page load failed.
                this.getHomePageInfo.postValue(null)
                it.printStackTrace()
            })
    }

    fun getGiftWallList(uid: String, page: Int) {
        getRepo(FollowFansReposity::class.java).getGiftWallList(uid, page)
            .subscribe({
                this.giftWallList.postValue(it)
            }, {
                // A failed gift wall load posts nothing, so the observer keeps its previous value.
                it.printStackTrace()
            })
    }


    /**
     * Silences the lint warning for the Disposable returned by subscribe, which is discarded here
     * as in the other methods.
     */
    @SuppressLint("CheckResult")
    fun getManagerGroupList(
        uid: String,
        adminUid: String,
        command: String,
        type: String,
        dellUid: String,
        cpi: String
    ) {

        getRepo(FollowFansReposity::class.java).getGroupManageList(uid, adminUid, command, type, dellUid, cpi)
            .subscribe({
                this.getManagerGroupList.postValue(it)
            }, {
                // A failure here posts null to
                // getManagerGroupList, so its observer must handle a null result.
                this.getManagerGroupList.postValue(null)
                LogUtil.d("管理员操作请求失败")
            })
    }


    /**
     * Works like getFollowList for the fans list, with the same page-index rewrite of total and
     * log-only failure.
     */
    fun getgetFansList(uid: String, mid: String, cpi: Int) {
        getRepo(FollowFansReposity::class.java).getFansList(uid, mid, cpi)
            .subscribe({
                // total carries the requested page index back to the observer
                it.total = cpi.toString()
                this.getFansList.postValue(it)
            }, {
                LogUtil.d("请求列表失败")
            })
    }


}
