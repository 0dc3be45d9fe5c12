/*
 * Exposes the tab-menu network calls as RxJava Observables, one repository method per
 * TabMenuService endpoint. Each method passes its arguments unchanged to the inherited apiService,
 * whose type comes from the BaseReposity<TabMenuService> parameter. It then optionally runs one of
 * the HTTP-code filter extensions on the result and hands the whole call to SimpleDataSource. The
 * class holds no state of its own, so its methods do not depend on each other or on call order.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.ActiveModel
import com.sellaza.base.bean.AuthInfoModel
import com.sellaza.base.bean.AvRoomModel
import com.sellaza.base.bean.GiftListModel
import com.sellaza.base.bean.InviteCodeBean
import com.sellaza.base.bean.NobModel
import com.sellaza.base.bean.ResourcesModel
import com.sellaza.base.bean.SelfUidModel
import com.sellaza.base.bean.SkinModel
import com.sellaza.base.bean.StaticDataModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.UserInfoModel
import com.sellaza.base.ext.filterHttpCode
import com.sellaza.base.ext.listFilterHttpCode
import com.sellaza.base.ext.listOnlyFilterHttpCode
import com.sellaza.base.ext.onlyFilterHttpCode
import com.sellaza.update.UpDataModel
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity

import io.reactivex.Observable

/**
 * Each call wraps the service call in SimpleDataSource and ends with .fetch(). The filter decides the
 * result type. onlyFilterHttpCode and listOnlyFilterHttpCode keep the CommonParseModel or
 * CommonListResult type. filterHttpCode and listFilterHttpCode return the bare payload.
 */
class TabMenuReposity : BaseReposity<TabMenuService>() {
    //是否需要刷新列表
    fun needRefreshLists(): Observable<List<String>> = SimpleDataSource {
        // The service returns CommonListResult<String>, and listFilterHttpCode strips it to
        // List<String>. This endpoint and getAvroom are the only two whose service declaration
        // keeps the default @AutoApi instead of filterCommonParseModel = false.
        apiService.needRefreshLists().listFilterHttpCode()
    }.fetch()

    //获取用户信息
    fun getUserInfo(uid: String,token: String): Observable<CommonParseModel<UserInfoModel>> = SimpleDataSource {
        // Both uid and token go out as form fields, and the service marks uid as encoded, so that
        // value is sent without further URL encoding.
        apiService.getUserInfo(uid,token).onlyFilterHttpCode()
    }.fetch()

    //获取用户公告
    fun getAnnounce(uid: String): Observable<CommonListResult<String>> = SimpleDataSource {
        apiService.getAnnounce(uid).listOnlyFilterHttpCode()
    }.fetch()

    //检查房间密码
    fun checkpwdroom(uid: String, rid: String, password: String): Observable<CommonParseModel<Any>> = SimpleDataSource {
        apiService.checkpwdroom(uid, rid, password).onlyFilterHttpCode()
    }.fetch()

    //获取版本信息
    fun getVersion(app: String, os: String, isInitiative: Int): Observable<CommonParseModel<UpDataModel>> = SimpleDataSource {
        apiService.getVersion(app, os, isInitiative).onlyFilterHttpCode()
    }.fetch()

    //获取皮肤
    fun getSkin(): Observable<CommonParseModel<SkinModel>> = SimpleDataSource {
        apiService.getSkin().onlyFilterHttpCode()
    }.fetch()

    //获取礼物列表
    fun getGiftList(uid: String): Observable<GiftListModel> = SimpleDataSource {
        // No filter is applied here, because the service already declares
        // Observable<GiftListModel>. The model reaches the caller exactly as the service emits it,
        // with no HTTP-code check at this layer.
        apiService.getGiftList(uid)
    }.fetch()

    //获取用户等级模型信息
    fun gainNobState(uid: String): Observable<CommonParseModel<NobModel>> = SimpleDataSource {
        apiService.gainNobState(uid).onlyFilterHttpCode()
    }.fetch()

    //获取用户认证信息
    fun getAuthInfo(uid: String): Observable<CommonParseModel<AuthInfoModel>> = SimpleDataSource {
        apiService.getAuthInfo(uid).onlyFilterHttpCode()
    }.fetch()

    // 填写邀请码
    fun fillInviteCode(uid: String, inviteCode: String, relationship: String): Observable<CommonParseModel<InviteCodeBean>> = SimpleDataSource {
        // The arguments map to the invite_code and relationship form fields, with uid sent
        // alongside them.
        apiService.fillInviteCode(uid, inviteCode, relationship).onlyFilterHttpCode()
    }.fetch()

    // 获取SelfUid信息
    fun getAndroidSelfUid(uid:String): Observable<CommonParseModel<SelfUidModel>> = SimpleDataSource {
        apiService.getAndroidSelfUid(uid).onlyFilterHttpCode()
    }.fetch()
    // 接收用户
    fun receiveUser(uid: Int, auid: Int, type: Int): Observable<Any> = SimpleDataSource {
        // This call is unfiltered, like getGiftList. The three Int ids are sent as form fields,
        // and the result is typed Any, so callers get no typed payload.
        apiService.receiveUser(uid, auid, type)
    }.fetch()

    // 获取资源
    fun resourcesv2(): Observable<CommonParseModel<ResourcesModel>> = SimpleDataSource {
        apiService.resourcesv2().onlyFilterHttpCode()
    }.fetch()

    // 获取静态数据
    fun getStaticData(): Observable<CommonParseModel<StaticDataModel>> = SimpleDataSource {
        apiService.getStaticData().onlyFilterHttpCode()
    }.fetch()
    //获取房间信息
    fun getAvroom(uid: String): Observable<AvRoomModel> = SimpleDataSource {
        // filterHttpCode unwraps the service's CommonParseModel<AvRoomModel> to a bare
        // AvRoomModel, so callers never see the wrapper. getOnceMsg below instead keeps the
        // wrapper.
        apiService.getAvroom(uid).filterHttpCode()
    }.fetch()
    // 获取一次消息
    fun getOnceMsg(uid: String): Observable<CommonParseModel<ActiveModel>> = SimpleDataSource {
        apiService.getOnceMsg(uid).onlyFilterHttpCode()
    }.fetch()




}
