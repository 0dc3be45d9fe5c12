/*
 * Wraps the search, follow, browse, group-manager and room-entry requests of SearchReposity and
 * FollowFansReposity, and pushes each result into its own LiveData for the screen to observe.
 * Every method subscribes once to a repository stream and posts from the callbacks with postValue,
 * so results can arrive from any thread. Failures are handled unevenly: most are only logged,
 * search reports a numeric code, the manager list posts null and room entry raises a toast.
 */
package com.sellaza.app.outroom.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.MangerModel
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.SearchBroweModel
import com.sellaza.base.bean.SearchModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.FollowFansReposity
import com.sellaza.base.service.SearchReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.renovace2.RenovaceException

class SearchViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 搜索返回的livedata变量
     */
    val startSearch: MutableLiveData<CommonListResult<SearchModel>> by lazy {
        MutableLiveData<CommonListResult<SearchModel>>()
    }


    /**
     * 可能感兴趣返回的livedata变量
     */
    val getInterested: MutableLiveData<CommonListResult<SearchModel>> by lazy {
        MutableLiveData<CommonListResult<SearchModel>>()
    }

    /**
     * 请求浏览房间的livedata变量
     */
    val getBrowseList: MutableLiveData<CommonListResult<SearchBroweModel>> by lazy {
        MutableLiveData<CommonListResult<SearchBroweModel>>()
    }
    /**
     * 管理员操作返回值的livedata变量
     */
    val getManagerGroupList: MutableLiveData<CommonListResult<MangerModel>> by lazy {
        MutableLiveData<CommonListResult<MangerModel>>()
    }


    /**
     * 关注livedata变量
     */
    val followOrCancelModel: MutableLiveData<FollowOrCancelModel> by lazy {
        MutableLiveData<FollowOrCancelModel>()
    }

    /**
     * 异常返回的livedata变量
     */
    val errorCodeLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * 进入直播间的livedata
     */
    val enterModelLiveData: MutableLiveData<CommonParseModel<NewEnterModel>> by lazy {
        MutableLiveData<CommonParseModel<NewEnterModel>>()
    }
    /**
     * addFollow and cancelFollow send the same setFollow request; only the type argument tells the
     * server which action to take, and the two differ only in their failure log.
     */
    fun addFollow(uid: String, searchModel: SearchModel, type: String, rename: String) {
        getRepo(SearchReposity::class.java).setFollow(uid, searchModel.uid, type,rename)
                .subscribe({
                    // The clicked SearchModel and the type travel with the response, so one
                    // observer can update the right row and tell a follow from an unfollow.
                    followOrCancelModel.postValue(FollowOrCancelModel(searchModel, it, type))
                }, {
                    LogUtil.d("关注失败")
                })
    }

    fun cancelFollow(uid: String, searchModel: SearchModel, type: String, rename: String) {
        getRepo(SearchReposity::class.java).setFollow(uid, searchModel.uid, type,rename)
                .subscribe({
                    followOrCancelModel.postValue(FollowOrCancelModel(searchModel, it, type))
                }, {
                    LogUtil.d("取消关注失败")
                })
    }

    fun getSearch(uid: String, kws: String, cpi: Int) {
        getRepo(SearchReposity::class.java).startSearch(uid, kws, cpi)
                .subscribe({
                    startSearch.postValue(it)
                }, {
                    // Only a RenovaceException carries a code; any other error is swallowed, so
                    // observers of errorCodeLiveData see nothing and startSearch keeps its
                    // previous value.
                    if (it is RenovaceException) {
                        errorCodeLiveData.postValue(it.code)
                    }
                })

    }

    fun getInterested(uid: String) {
        getRepo(SearchReposity::class.java).getInterested(uid)
                .subscribe({
                    getInterested.postValue(it)
                }, {
                    // A failed request leaves getInterested unchanged, so the screen keeps
                    // whatever list it showed before.
                    LogUtil.d("请求列表失败")
                })

    }

    fun getBrowseList(uids: String) {
        getRepo(SearchReposity::class.java).getBrowseList(uids)
                .subscribe({
                    getBrowseList.postValue(it)
                }, {
                    LogUtil.d("请求列表失败")
                })
    }
    /**
     * 管理员的操作
     */
    @SuppressLint("CheckResult")
    fun getManagerGroupList(uid: String, adminUid: String, command: String, type: String, dellUid: String, cpi: String) {
        getRepo(SearchReposity::class.java).getGroupManageList(uid, adminUid, command, type, dellUid, cpi)
                .subscribe({
                    getManagerGroupList.postValue(it)
                }, {
                    // Unlike the other lists, a failure posts null here, so observers of
                    // getManagerGroupList must treat null as an error.
                    getManagerGroupList.postValue(null)
                    LogUtil.d("管理员操作请求失败")
                })
    }

    /**
     * Carries a follow response together with the search item and the action type it belongs to.
     */
    class FollowOrCancelModel(val searchModel: SearchModel, val model: CommonParseModel<Any>, val type: String)


    fun enterroom( rid: String,  secret: String="" ){
        /**
         * The user id is read from UserInfoManager at call time instead of being passed in, and
         * secret is forwarded as given.
         */
        getRepo(FollowFansReposity::class.java).enterroom(UserInfoManager.userIdtoString, rid,secret)
                .subscribe({
                    enterModelLiveData.postValue(it)

                }, {
                    // Errors go to showToastLiveData from BaseViewModel; the throwable's message
                    // can be null, and the observer receives it as is.
                    showToastLiveData.postValue(it.message)
                })


    }

}
