/*
 * Exposes the fan-group and live-room fan endpoints of FansChatService as Observables, forwarding
 * every argument to the service unchanged and keeping no state of its own. The filter attached
 * inside each lambda follows the service return type. Calls typed CommonListResult go through
 * listOnlyFilterHttpCode, and calls typed CommonParseModel go through onlyFilterHttpCode. Callers
 * only subscribe to the returned Observable; no call order between methods is required.
 */
package com.sellaza.base.service

import com.sellaza.base.FansChatListModel
import com.sellaza.base.bean.ChatFansModel
import com.sellaza.base.bean.FansChatGroupModel
import com.sellaza.base.bean.FansChatNameModel
import com.sellaza.base.bean.FansCheckModel
import com.sellaza.base.bean.FansGroupRewardModel
import com.sellaza.base.bean.FansListModel
import com.sellaza.base.bean.FansModel
import com.sellaza.base.bean.JoinChatModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.listOnlyFilterHttpCode
import com.sellaza.base.ext.onlyFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Each method passes the FansChatService call to SimpleDataSource as the requestCall lambda and
 * returns what .fetch() yields; new endpoints should keep the same shape.
 */
class FansChatReposity : BaseReposity<FansChatService>() {

    /**
     * 直播间亲密粉关系
     */
    fun fansBriefList(uid: Int, auid: String): Observable<CommonParseModel<FansListModel>> {
        // The service types this call as CommonParseModel, so the single-object filter
        // onlyFilterHttpCode applies; uid is sent as a number and auid as text.
        return SimpleDataSource(
            requestCall = {
                apiService.fansBriefList(uid, auid).onlyFilterHttpCode()
            }
        ).fetch()
    }

    /**
     * 直播间粉丝群管理
     */
    fun fansGroupManagement(uid: Int, auid: String): Observable<CommonListResult<ChatFansModel>> {
        // One of the two list calls in this class: CommonListResult is paired with
        // listOnlyFilterHttpCode, so changing the service return type means changing the filter to
        // match.
        return SimpleDataSource(
            requestCall = {
                apiService.fansGroupManagement(uid, auid).listOnlyFilterHttpCode()
            }
        ).fetch()
    }

    /**
     * 直播间粉丝群禁言
     */
    fun fansGroupNoSpeaking(
        uid: Int,
        delluid: String,
        auid: String,
        command: String
    ): Observable<CommonParseModel<Any>> {
        // delluid and command go out verbatim; since the service marks delluid as encoded, a
        // caller passing anything beyond plain digits must URL-encode it first.
        return SimpleDataSource(
            requestCall = {
                apiService.fansGroupNoSpeaking(uid, delluid, auid, command).onlyFilterHttpCode()
            }
        ).fetch()
    }

    /**
     * 直播间粉丝列表
     */
    fun fansList(uid: Int, auid: String, cpi: Int, limit: Int): Observable<CommonListResult<FansModel>> {
        // cpi and limit are forwarded for paging with no bounds check here, so a zero or negative
        // limit reaches the server as given.
        return SimpleDataSource(
            requestCall = {
                apiService.fansList(uid, auid, cpi, limit).listOnlyFilterHttpCode()
            }
        ).fetch()
    }

    /**
     * 粉丝名 管理
     */
    fun fansNameManagement(page: Int): Observable<CommonParseModel<FansChatNameModel>> {
        // Sends only a page number, with no uid or auid, and targets the /fansGroup path family
        // rather than /v1.
        return SimpleDataSource(
            requestCall = { apiService.fansNameManagement(page).onlyFilterHttpCode() }
        ).fetch()
    }


    /**
     * 直播间粉丝签到
     */
    fun fansSignIn(uid: Int, auid: Int): Observable<CommonParseModel<FansCheckModel>> {
        // auid is an Int here, unlike the String auid of the other live-room calls, matching the
        // service signature that sends it as an encoded number.
        return SimpleDataSource(
            requestCall = {
                apiService.fansSignIn(uid, auid).onlyFilterHttpCode()
            }
        ).fetch()
    }

    /**
     * 粉丝主页提示新群接口
     */
    fun homeFansGroupPage(uid: Int): Observable<CommonParseModel<FansChatListModel>> {
        // Single-argument call; uid is forwarded as is and the response is filtered as one
        // CommonParseModel.
        return SimpleDataSource(
            requestCall = {
                apiService.homeFansGroupPage(uid).onlyFilterHttpCode()
            }
        ).fetch()
    }

    /**
     * 检查是否能或者加入粉丝群
     */
    fun isCanInFansGroup(uid: Int, auid: String): Observable<CommonParseModel<JoinChatModel>> {
        // The join decision arrives from the server inside JoinChatModel; this method adds no
        // local check.
        return SimpleDataSource(
            requestCall = {
                apiService.isCanInFansGroup(uid, auid).onlyFilterHttpCode()
            }
        ).fetch()
    }

    /**
     * 直播间获取粉丝群
     */
    fun liveFansGroupPage(uid: Int, auid: String): Observable<CommonParseModel<FansChatGroupModel>> {
        // Same uid and auid pair as isCanInFansGroup, filtered as a single CommonParseModel of
        // FansChatGroupModel.
        return SimpleDataSource(
            requestCall = {
                apiService.liveFansGroupPage(uid, auid).onlyFilterHttpCode()
            }
        ).fetch()
    }


    /**
     * 领取道具/头像奖励
     */
    fun receiveReward(uid: Int, lv: Int): Observable<CommonParseModel<FansGroupRewardModel>> {
        // lv is sent as a number without any range check, so an unexpected level reaches the
        // server unvalidated.
        return SimpleDataSource(
            requestCall = {
                apiService.receiveReward(uid, lv).onlyFilterHttpCode()
            }
        ).fetch()
    }

    /**
     *修改粉丝名称
     */
    fun updateFansName(
        fansName: String
    ): Observable<CommonParseModel<Any>> {
        // fans_name is marked encoded in the service, so text with spaces or non-ASCII characters
        // must be URL-encoded by the caller before this call.
        return SimpleDataSource(
            requestCall = {
                apiService.updateFansName(fansName).onlyFilterHttpCode()
            }
        ).fetch()
    }


    /**
     *上传媒体及封面
     */
    fun updateMedia(
        name: RequestBody,
        type: RequestBody,
        cover_name: RequestBody,
        media: MultipartBody.Part,
        cover: MultipartBody.Part
    ): Observable<CommonParseModel<Any>> {
        // The caller builds all five parts: three RequestBody text fields and two
        // MultipartBody.Part files that carry their own part names, because the service leaves
        // those @Part annotations unnamed.
        return SimpleDataSource(
            requestCall = {
                apiService.updateMedia(name, type, cover_name, media, cover).onlyFilterHttpCode()
            }
        ).fetch()
    }


}
