/*
 * Backs the room and live-list screens: each public method fetches one data set through a
 * repository obtained with getRepo, subscribes to it, and posts the result to a matching lazily
 * created MutableLiveData that the UI observes. The anchor-list methods first read the
 * livelist_for_examine preference and choose between two repository calls, while the other methods
 * call one fixed endpoint, several with the current user id from UserInfoManager. Failures are
 * handled per method: some post null, some push the error message to showToastLiveData, and
 * several only log. No call depends on another, so methods can run in any order and be repeated to
 * refresh.
 */
package com.sellaza.app.outroom.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.MangerModel
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.SelectTabModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.live.LiveModel
import com.sellaza.base.bean.live.VoiceHostModel
import com.sellaza.base.bean.live.VoiceModel
import com.sellaza.base.bean.user.BannerModel
import com.sellaza.base.constants.SPConstant
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.FollowFansReposity
import com.sellaza.base.service.TabReposity
import com.quararen.base.been.RoomRankBean
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.ut.SpUtil

/**
 * Keeps no request state between calls; each method starts its own subscription, and whichever
 * response arrives last overwrites the LiveData value, whatever order the requests were issued in.
 */
class TabViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 热门主播列表
     */
    val getRmLiveList: MutableLiveData<CommonListResult<LiveModel>> by lazy { MutableLiveData<CommonListResult<LiveModel>>() }
    /**
     * 房间邀请
     */
    val inviteList_2: MutableLiveData<CommonListResult<LiveModel>> by lazy { MutableLiveData<CommonListResult<LiveModel>>() }
    /**
     * 语音房数据
     */
    val voiceLiveData: MutableLiveData<CommonParseModel<VoiceModel>> by lazy { MutableLiveData<CommonParseModel<VoiceModel>>() }
    /**
     * 收藏的房间列表
     */
    val voiceLiveList_2: MutableLiveData<CommonListResult<VoiceHostModel>> by lazy { MutableLiveData<CommonListResult<VoiceHostModel>>() }
    /**
     * 房间排行榜
     */
    val voiceRankList: MutableLiveData<CommonParseModel<RoomRankBean>> by lazy { MutableLiveData<CommonParseModel<RoomRankBean>>() }
    /**
     * 关注主播列表
     */
    val getGzLiveList: MutableLiveData<CommonListResult<LiveModel>> by lazy { MutableLiveData<CommonListResult<LiveModel>>() }
    /**
     * 新秀
     */
    val getXxLiveList: MutableLiveData<CommonListResult<LiveModel>> by lazy { MutableLiveData<CommonListResult<LiveModel>>() }
    /**
     * pk
     */
    val getPKLiveList: MutableLiveData<CommonListResult<LiveModel>> by lazy { MutableLiveData<CommonListResult<LiveModel>>() }
    /**
     * 才艺
     */
    val getTalentLiveList: MutableLiveData<CommonListResult<LiveModel>> by lazy { MutableLiveData<CommonListResult<LiveModel>>() }
    /**
     * 闲聊
     */
    val getChatLiveList: MutableLiveData<CommonListResult<LiveModel>> by lazy { MutableLiveData<CommonListResult<LiveModel>>() }
    /**
     * 推荐
     */
    val getRecomLiveList: MutableLiveData<CommonListResult<LiveModel>> by lazy { MutableLiveData<CommonListResult<LiveModel>>() }
    /**
     * 获取轮播图
     */
    val getBanner: MutableLiveData<CommonListResult<BannerModel>> by lazy { MutableLiveData<CommonListResult<BannerModel>>() }
    /**
     * 关注操作
     */
    val addFollow: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    /**
     * 群管理
     */
    val getManagerGroupList: MutableLiveData<CommonListResult<MangerModel>> by lazy { MutableLiveData<CommonListResult<MangerModel>>() }
    /**
     * 点击房间返回的实体
     */
    val enterModelLiveData: MutableLiveData<CommonParseModel<NewEnterModel>> by lazy { MutableLiveData<CommonParseModel<NewEnterModel>>() }
    /**
     *得到标签房间列表
     */
    val getLabelRoomList: MutableLiveData<CommonListResult<VoiceHostModel>> by lazy { MutableLiveData<CommonListResult<VoiceHostModel>>() }
    /**
     * 选中的tab
     */
    val selectTabLiveData: MutableLiveData<SelectTabModel> by lazy { MutableLiveData<SelectTabModel>() }


    /**
     * 获取语音房数据
     */
    @SuppressLint("CheckResult")
    fun getVoiceLiveList() {
        // Sends the current user's id as a string, and the wrapped response is posted whole, so
        // checking any status inside CommonParseModel is left to observers.
        getRepo(TabReposity::class.java)
            .getVoiceLiveList(UserInfoManager.getUserIdtoString())
            .subscribe({
                // postValue hands the value to the main thread, so this works on whatever thread
                // the repository emits; if several values are posted before the main thread runs,
                // observers see only the last one.
                voiceLiveData.postValue(it)
            }, {
                // Failure only logs, so voiceLiveData keeps its previous value and a screen
                // waiting on it gets no signal.
                LogUtil.d("获取主播列表请求失败")
            })

    }



    /**
     * 获取收藏的房间列表
     */
    @SuppressLint("CheckResult")
    fun getCollectList() {
        getRepo(TabReposity::class.java)
            .getCollectList(UserInfoManager.getUserIdtoString())
            .subscribe({
                // Same flow as getVoiceLiveList, but the collected rooms go to voiceLiveList_2.
                voiceLiveList_2.postValue(it)
            }, {
                LogUtil.d("获取主播列表请求失败")
            })

    }



    /**
     * 获取邀请列表
     *
     */
    @SuppressLint("CheckResult")
    fun getInviteList() {
        getRepo(TabReposity::class.java)
            .inviteList(UserInfoManager.getUserIdtoString())
            .subscribe({
                // Invites for the current user land in inviteList_2; errors are only logged.
                inviteList_2.postValue(it)
            }, {
                LogUtil.d("获取主播列表请求失败")
            })

    }




    /**
     * 按标签获取房间列表
     */
    fun getLabelRoomList(label: Int) {
        // The label is the only argument here; no user id is passed, unlike the neighbouring room
        // calls.
        getRepo(TabReposity::class.java)
            .getLabelRoomList(label)
            .subscribe({
                getLabelRoomList.postValue(it)
            }, {
            })
    }




    /**
     * 获取房间排行榜
     */
    @SuppressLint("CheckResult")
    fun getVoiceRankList(posi: Int, type: Int, tag: Int) {
        // posi, type and tag are forwarded unchanged to the repository.
        getRepo(TabReposity::class.java)
            .getVoiceRankList(posi, type, tag)
            .subscribe({
                voiceRankList.postValue(it)

            }, {
                // The throwable's message can be null, in which case null is posted to the toast
                // LiveData; voiceRankList itself is left unchanged.
                showToastLiveData.postValue(it.message)
                LogUtil.d("获取主播列表请求失败")
            })

    }






    /**
     * 请求进入房间，获取该房间状态
     */
    fun enterroom(rid: String, secret: String) {
        // Uses FollowFansReposity rather than TabReposity; the current user id goes first, then
        // rid and secret exactly as given.
        getRepo(FollowFansReposity::class.java).enterroom(UserInfoManager.getUserIdtoString(), rid, secret).subscribe({
            enterModelLiveData.postValue(it)
        }, {
            // The error only reaches the toast LiveData, so enterModelLiveData is not updated and
            // an observer waiting to open the room gets no callback.
            showToastLiveData.postValue(it.message)
        })
    }


    /**
     * 获取关注列表
     *
     */
    @SuppressLint("CheckResult")
    fun getGzLiveList(uid: String, posi: String, limit: String, iscryptshow: String, cpi: String) {

        // The flag is read from shared preferences on every call with a default of false, so
        // changing it affects the next request without recreating the ViewModel. Example: flag
        // true uses livelistforsmall; flag absent or false uses getRmLiveList, both with the same
        // five arguments.
        if (SpUtil.getInstance(SPConstant.Config.SpName).getBoolean("livelist_for_examine", false)) {
            getRepo(TabReposity::class.java)
                .livelistforsmall(uid, posi, limit, iscryptshow, cpi)
                .subscribe({
                    getGzLiveList.postValue(it)
                }, {
                    // Posting null on failure means observers must treat a null value as a failed
                    // load rather than an empty list.
                    getGzLiveList.postValue(null)
                    LogUtil.d("获取主播列表请求失败")
                })
        } else {
            // Default path when the preference is off.
            getRepo(TabReposity::class.java)
                .getRmLiveList(uid, posi, limit, iscryptshow, cpi)
                .subscribe({
                    getGzLiveList.postValue(it)
                }, {
                    getGzLiveList.postValue(null)
                    LogUtil.d("获取主播列表请求失败")
                })
        }


    }


    /**
     * 获取新秀列表
     *
     */
    @SuppressLint("CheckResult")
    fun getXxLiveList(uid: String, posi: String, limit: String, iscryptshow: String, cpi: String) {
        // Same branching as getGzLiveList; apart from the target LiveData nothing differs between
        // these list methods, so any difference in the returned anchors comes from the arguments
        // the caller passes.
        if (SpUtil.getInstance(SPConstant.Config.SpName).getBoolean("livelist_for_examine", false)) {
            getRepo(TabReposity::class.java)
                .livelistforsmall(uid, posi, limit, iscryptshow, cpi)
                .subscribe({
                    getXxLiveList.postValue(it)
                }, {
                    // As with the followed list, a failure posts null.
                    getXxLiveList.postValue(null)
                    LogUtil.d("获取主播列表请求失败")
                })
        } else {
            getRepo(TabReposity::class.java)
                .getRmLiveList(uid, posi, limit, iscryptshow, cpi)
                .subscribe({
                    getXxLiveList.postValue(it)
                }, {
                    getXxLiveList.postValue(null)
                    LogUtil.d("获取主播列表请求失败")
                })
        }
    }

    /**
     * 获取pk列表
     *
     */
    @SuppressLint("CheckResult")
    fun getPKLiveList(uid: String, posi: String, limit: String, iscryptshow: String, cpi: String) {
        // Same branching, but failures here only log and post nothing, so the previous list stays
        // and observers get no failure signal, unlike getGzLiveList, getXxLiveList and
        // getRmLiveList.
        if (SpUtil.getInstance(SPConstant.Config.SpName).getBoolean("livelist_for_examine", false)) {
            getRepo(TabReposity::class.java)
                .livelistforsmall(uid, posi, limit, iscryptshow, cpi)
                .subscribe({
                    getPKLiveList.postValue(it)
                }, {
                    LogUtil.d("获取主播列表请求失败")
                })
        } else {
            getRepo(TabReposity::class.java)
                .getRmLiveList(uid, posi, limit, iscryptshow, cpi)
                .subscribe({
                    getPKLiveList.postValue(it)
                }, {
                    LogUtil.d("获取主播列表请求失败")
                })
        }
    }


    /**
     * 获取才艺主播
     *
     */
    @SuppressLint("CheckResult")
    fun getTalentLiveList(uid: String, posi: String, limit: String, iscryptshow: String, cpi: String) {
        // Same flow as getPKLiveList, delivering into getTalentLiveList; failures are only logged.
        if (SpUtil.getInstance(SPConstant.Config.SpName).getBoolean("livelist_for_examine", false)) {
            getRepo(TabReposity::class.java)
                .livelistforsmall(uid, posi, limit, iscryptshow, cpi)
                .subscribe({
                    getTalentLiveList.postValue(it)
                }, {
                    LogUtil.d("获取主播列表请求失败")
                })
        } else {
            getRepo(TabReposity::class.java)
                .getRmLiveList(uid, posi, limit, iscryptshow, cpi)
                .subscribe({
                    getTalentLiveList.postValue(it)
                }, {
                    LogUtil.d("获取主播列表请求失败")
                })
        }
    }



    /**
     *获取闲聊主播
     *
     */
    @SuppressLint("CheckResult")
    fun getChatLiveList(uid: String, posi: String, limit: String, iscryptshow: String, cpi: String) {
        // Same flow as getPKLiveList, delivering into getChatLiveList; failures are only logged.
        if (SpUtil.getInstance(SPConstant.Config.SpName).getBoolean("livelist_for_examine", false)) {
            getRepo(TabReposity::class.java)
                .livelistforsmall(uid, posi, limit, iscryptshow, cpi)
                .subscribe({
                    getChatLiveList.postValue(it)
                }, {
                    LogUtil.d("获取主播列表请求失败")
                })
        } else {
            getRepo(TabReposity::class.java)
                .getRmLiveList(uid, posi, limit, iscryptshow, cpi)
                .subscribe({
                    getChatLiveList.postValue(it)
                }, {
                    LogUtil.d("获取主播列表请求失败")
                })
        }
    }


    /**
     *获取热门主播
     *
     */
    @SuppressLint("CheckResult")
    fun getRmLiveList(uid: String, posi: String, limit: String, iscryptshow: String, cpi: String) {
        // This method and the repository call share the name getRmLiveList; inside the branches
        // the call goes to TabReposity's method because it is invoked on the repository object,
        // not to this method.
        if (SpUtil.getInstance(SPConstant.Config.SpName).getBoolean("livelist_for_examine", false)) {
            getRepo(TabReposity::class.java)
                .livelistforsmall(uid, posi, limit, iscryptshow, cpi)
                .subscribe({
                    getRmLiveList.postValue(it)
                }, {
                    // A failure posts null, matching the followed and rookie lists.
                    getRmLiveList.postValue(null)
                    LogUtil.d("获取主播列表请求失败")
                })
        } else {
            getRepo(TabReposity::class.java)
                .getRmLiveList(uid, posi, limit, iscryptshow, cpi)
                .subscribe({
                    getRmLiveList.postValue(it)
                }, {
                    getRmLiveList.postValue(null)
                    LogUtil.d("获取主播列表请求失败")
                })
        }
    }


    /**
     * 获取轮播图
     *
     */
    @SuppressLint("CheckResult")
    fun getBanner(uid: String, region: Int) {
        // region is passed through as an Int; a failed request only logs, so the banner keeps
        // whatever it last showed.
        getRepo(TabReposity::class.java)
            .getBanner(uid, region)
            .subscribe({
                getBanner.postValue(it)
            }, {
                LogUtil.d("获取轮播图请求失败")
            })
    }


    /**
     * 关注操作
     */
    fun addFollow(uid: String, followuid: String, type: String, rename: String) {
        // type and rename are forwarded verbatim, and the raw result is posted as Any, so
        // observers cast or inspect it themselves.
        getRepo(TabReposity::class.java)
            .setFollow(uid, followuid, type, rename)
            .subscribe({
                addFollow.postValue(it)
            }, {
                LogUtil.d("关注失败")
                // The error message goes to the toast LiveData, while addFollow is not updated on
                // failure.
                showToastLiveData.postValue(it.message)
            })
    }


    /**
     * 群管理
     *
     */
    @SuppressLint("CheckResult")
    fun getManagerGroupList(uid: String, adminUid: String, command: String, type: String, dellUid: String, cpi: String) {
        // command, type and dellUid are passed straight through, so one endpoint serves whatever
        // operation command names, and the resulting list is posted.
        getRepo(TabReposity::class.java)
            .getGroupManageList(uid, adminUid, command, type, dellUid, cpi)
            .subscribe({
                getManagerGroupList.postValue(it)
            }, {
                // Posts null on failure so the management screen can tell a failed operation from
                // a successful one.
                getManagerGroupList.postValue(null)
                LogUtil.d("管理员操作请求失败")
            })
    }


    /**
     * 发布选中的tab
     */
    fun selectTab(posi: Int, type: Int) {
        // Wraps the position and type in a new SelectTabModel on each call and posts it, so this
        // can be called from any thread.
        selectTabLiveData.postValue(SelectTabModel(posi, type))
        selectTabLiveData.postValue(SelectTabModel(posi, type))
    }
}
