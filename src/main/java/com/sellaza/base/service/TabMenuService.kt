/*
 * Declares the Retrofit endpoints behind TabMenuReposity, each returning an RxJava Observable of
 * its response. POST calls are form-encoded and send their arguments as @Field values. GET calls
 * either put them in the query string (only getAnnounce has one) or send none. Every method except
 * needRefreshLists sets @RenovaceThread with observeThread MAIN. Every method carries @AutoApi,
 * with filterCommonParseModel = false everywhere except needRefreshLists and getAvroom. Most
 * responses are CommonParseModel or CommonListResult wrappers, while getGiftList and receiveUser
 * declare GiftListModel or Any directly.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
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
import com.sellaza.update.UpDataModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit resolves paths that start with / from the root of the base URL's host, replacing any
 * path the base URL has. The path app/needRefreshLists has no leading slash, so it is appended to
 * the base URL's path instead. When adding or editing an endpoint, choose the leading slash with
 * the base URL in mind. getUserInfo marks uid encoded = true, so Retrofit sends it as given, while
 * token and all other fields are encoded normally. receiveUser sends its three ids as Int fields,
 * and is_initiative in getVersion is an Int. Every other parameter is a String.
 */
interface TabMenuService {
    //获取用户信息
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @AutoApi(filterCommonParseModel = false)
    @POST("/user/setting/center")
    fun getUserInfo(@Field("uid", encoded = true) uid: String, @Field("token") token: String): Observable<CommonParseModel<UserInfoModel>>

    //是否需要刷新列表
    @GET("app/needRefreshLists")
    @AutoApi
    fun needRefreshLists(): Observable<CommonListResult<String>>

    //获取用户公告
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @GET("/q100/announce")
    @AutoApi(filterCommonParseModel = false)
    fun getAnnounce(@Query("uid") uid: String): Observable<CommonListResult<String>>

    //检查房间密码
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @AutoApi(filterCommonParseModel = false)
    @POST("/live/checkpwdroom")
    fun checkpwdroom(@Field("uid") uid: String, @Field("rid") rid: String, @Field("password") password: String): Observable<CommonParseModel<Any>>

    //获取版本信息
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @AutoApi(filterCommonParseModel = false)
    @POST("/live/version")
    fun getVersion(@Field("app") app: String, @Field("os") os: String, @Field("is_initiative") isInitiative: Int): Observable<CommonParseModel<UpDataModel>>

    //获取皮肤
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @GET("/skin/skin")
    @AutoApi(filterCommonParseModel = false)
    fun getSkin(): Observable<CommonParseModel<SkinModel>>

    //获取礼物列表
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @AutoApi(filterCommonParseModel = false)
    @POST("/grab/show")
    fun getGiftList(@Field("uid") uid: String): Observable<GiftListModel>

    // 获取用户等级模型信息
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @AutoApi(filterCommonParseModel = false)
    @POST("/vip/index")
    fun gainNobState(@Field("uid") uid: String): Observable<CommonParseModel<NobModel>>

    // 获取用户认证信息
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @AutoApi(filterCommonParseModel = false)
    @POST("/q100/getAuthInfo")
    fun getAuthInfo(@Field("uid") uid: String): Observable<CommonParseModel<AuthInfoModel>>

    //填写邀请码
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @AutoApi(filterCommonParseModel = false)
    @POST("/voice/chat/fill_invite_code")
    fun fillInviteCode(@Field("uid") uid: String, @Field("invite_code") inviteCode: String, @Field("relationship") relationship: String): Observable<CommonParseModel<InviteCodeBean>>

    //获取SelfUid信息
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q190/getAndroidSelfUid")
    fun getAndroidSelfUid(@Field("uid") uid: String): Observable<CommonParseModel<SelfUidModel>>

    // 接收用户
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @AutoApi(filterCommonParseModel = false)
    @POST("/voice/chat/receiveUser")
    fun receiveUser(@Field("uid") uid: Int, @Field("auid") auid: Int, @Field("type") type: Int): Observable<Any>

    // 获取资源
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @GET("/common/resourcesv2")
    @AutoApi(filterCommonParseModel = false)
    fun resourcesv2(): Observable<CommonParseModel<ResourcesModel>>

    // 获取静态数据
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @GET("/common/staticData")
    @AutoApi(filterCommonParseModel = false)
    fun getStaticData(): Observable<CommonParseModel<StaticDataModel>>

    // 获取房间信息
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @AutoApi
    @POST("/live/avroom")
    fun getAvroom(@Field("uid") uid: String): Observable<CommonParseModel<AvRoomModel>>

    // 获取一次消息
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @AutoApi(filterCommonParseModel = false)
    @POST("/q101/oncemsg")
    fun getOnceMsg(@Field("uid") uid: String): Observable<CommonParseModel<ActiveModel>>
}
