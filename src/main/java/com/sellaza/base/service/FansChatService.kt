/*
 * Declares the Retrofit contract for the fan-group and live-room fan endpoints that
 * FansChatReposity wraps, one repository method per interface method. Every method is a POST
 * returning an RxJava Observable of either CommonParseModel or CommonListResult, and each carries
 * the same RenovaceThread and AutoApi settings. All except updateMedia are @FormUrlEncoded and
 * send their arguments as @Field form pairs; updateMedia is @Multipart. Each path begins with a
 * slash, so Retrofit resolves it against the host root of the base URL and drops any path the base
 * URL carries. The paths fall into two families, one under /v1 and one under /fansGroup.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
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
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FansChatService {

    /**
     * 直播间用户亲密度信息
     */
    @FormUrlEncoded
    @POST("/v1/q180/fansBriefList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    fun fansBriefList(
        @Field(value = "uid", encoded = true) uid: Int,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<FansListModel>>


    /**
     * 直播间粉丝群管理
     */
    @FormUrlEncoded
    @POST("/v1/q180/fansGroupManagement")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    fun fansGroupManagement(
        @Field(value = "uid", encoded = true) uid: Int,
        @Field("auid") auid: String
    ): Observable<CommonListResult<ChatFansModel>>

    /**
     * 直播间粉丝群禁言
     */
    @FormUrlEncoded
    @POST("/v1/q180/fansGroupNoSpeaking")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    fun fansGroupNoSpeaking(@Field("uid", encoded = true) uid: Int,@Field("delluid", encoded = true) delluid: String, @Field("auid") auid: String,  @Field("command") command: String): Observable<CommonParseModel<Any>>

    /**
     * 直播间粉丝列表
     */
    @FormUrlEncoded
    @POST("/v1/q180/fansList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    fun fansList(@Field("uid", encoded = true) uid: Int,
                 @Field("auid") auid: String,
                 @Field("cpi", encoded = true) cpi: Int,
                 @Field("limit", encoded = true) limit: Int): Observable<CommonListResult<FansModel>>


    /**
     *粉丝名称管理
     */
    @FormUrlEncoded
    @POST("/fansGroup/manage")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    fun fansNameManagement(@Field("page", encoded = true) page: Int): Observable<CommonParseModel<FansChatNameModel>>

    /***
     * 粉丝签到
     */
    @FormUrlEncoded
    @POST("/v1/Q180/fansSignIn")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    fun fansSignIn(@Field("uid", encoded = true) uid: Int, @Field("auid", encoded = true) auid: Int): Observable<CommonParseModel<FansCheckModel>>


    /**
     * 粉丝主页获取新群接口来源
     */
    @FormUrlEncoded
    @POST("/v1/q180/homeFansGroupPage")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    fun homeFansGroupPage(@Field("uid", encoded = true) uid: Int): Observable<CommonParseModel<FansChatListModel>>


    /**
     * 直播间是否能加入粉丝群接口
     */
    @FormUrlEncoded
    @POST("/v1/q180/isCanInFansGroup")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    fun isCanInFansGroup(@Field("uid", encoded = true) uid: Int, @Field("auid") auid: String): Observable<CommonParseModel<JoinChatModel>>


    /**
     * 直播间获取粉丝群入口
     */
    @FormUrlEncoded
    @POST("/v1/q180/liveFansGroupPage")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    fun liveFansGroupPage(@Field("uid", encoded = true) uid: Int, @Field("auid") auid: String): Observable<CommonParseModel<FansChatGroupModel>>


    /**
     * 领取道具
     */
    @FormUrlEncoded
    @POST("/v1/Q180/receiveReward")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    fun receiveReward(
        @Field("uid", encoded = true) uid: Int,
        @Field("lv", encoded = true) lv: Int,
    ): Observable<CommonParseModel<FansGroupRewardModel>>

    /**
     * 修改粉丝昵称
     */
    @FormUrlEncoded
    @POST("/fansGroup/update_fans_name")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    fun updateFansName(@Field("fans_name", encoded = true)fansName:String):Observable<CommonParseModel<Any>>

    /**
     *上传媒体及封面
     */
    @POST("/fansGroup/upload_media")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @Multipart
    fun updateMedia(
        @Part("name") name: RequestBody,
        @Part("type") type: RequestBody,
        @Part("cover_name") cover_name: RequestBody,
        @Part media: MultipartBody.Part,
        @Part cover: MultipartBody.Part
    ): Observable<CommonParseModel<Any>>


}
