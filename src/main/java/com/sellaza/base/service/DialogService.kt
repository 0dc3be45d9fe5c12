/*
 * Declares the Retrofit endpoints behind DialogReposity for game rankings, red packets and
 * voice-room user info. Every method carries AutoApi with filterCommonParseModel = false plus the
 * MAIN observe strategy, and returns an RxJava Observable of CommonParseModel around its payload.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.BeeRankModel
import com.sellaza.base.bean.DogRankModel
import com.sellaza.base.bean.OpenRedPackageModel
import com.sellaza.base.bean.ReceiveUserModel
import com.sellaza.base.bean.RedBagInfoModel
import com.sellaza.base.bean.SendRedPackageModel
import com.sellaza.base.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * All paths start with a slash, so Retrofit resolves them from the host root and drops any path
 * part of the base URL. getRedBagInfo is a plain GET with no parameters; the rest are form-encoded
 * POSTs where each Field annotation names the key sent, so openRedPackage sends its first argument
 * as uid. Int fields are written as their decimal text.
 */
interface DialogService {

    //获取虚拟排列信息
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/v1/q1180/dogGameList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun dogGameList(@Field("uid") uid: Int, @Field("cpi") cpi: Int): Observable<CommonParseModel<DogRankModel>>

    //获取蜂王列表信息
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/beegame/rank")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun beeGameRank(@Field("type") type: Int): Observable<CommonParseModel<BeeRankModel>>

    //红包默认信息
    @AutoApi(filterCommonParseModel = false)
    @GET("/redPackage/getDefaultShowData")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun getRedBagInfo(): Observable<CommonParseModel<RedBagInfoModel>>

    // 发红包
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/redPackage/sendRedPackage")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun sendRedPackage(
        @Field("coins") coins: Int,
        @Field("auid") auid: Int,
        @Field("num") num: Int,
        @Field("type") type: Int,
    ): Observable<CommonParseModel<SendRedPackageModel>>

    // 语音房麦位用户信息
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/voice/chat/receiveUser")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun receiveUser(
        @Field("uid") uid: Int,
        @Field("auid") auid: Int,
        @Field("type") type: Int,
    ): Observable<CommonParseModel<ReceiveUserModel>>

    //购买开红包会员
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/redPackage/openRedPackage")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun openRedPackage(
        @Field("uid") uid: Int,
        @Field("flag") flag: String,
    ): Observable<CommonParseModel<OpenRedPackageModel>>
}
