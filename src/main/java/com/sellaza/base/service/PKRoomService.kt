/*
 * Declares the Retrofit interface for PK features: fetching pair and match lists, random matching,
 * sending and answering PK invitations, and reading PK progress and status. Every method is a
 * form-encoded POST under a /v1/q170 or /v1/Q170 path. Each returns an RxJava Observable of either
 * CommonParseModel or CommonListResult. PKRoomReposity calls each method and filters the result.
 * Every method also carries RenovaceThread with observeThread MAIN and AutoApi with
 * filterCommonParseModel false.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.PKRaceModel
import com.sellaza.base.bean.PKRandomModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.pk.PKEnterRoomBean
import com.sellaza.base.bean.pk.PKListBean
import com.sellaza.base.bean.pk.PKRequestBean
import com.sellaza.base.bean.pk.PKStatus
import com.sellaza.base.bean.pk.ResponsePKBean
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PKRoomService {

    /**
     * PK配对列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/v1/q170/PKList")
    fun getPKList(@Field("uid") uid: Int, @Field("posi") posi: String, @Field("input") input: String): Observable<CommonListResult<PKListBean>>

    /**
     * 获取PK进度
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/v1/q170/getPKProgress")
    fun getPKProgress(@Field("uid") uid: Int, @Field("auid") auid: Int): Observable<CommonParseModel<PKEnterRoomBean>>

    /**
     * 获取当前PK状态
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/v1/q170/getPKStatus")
    fun getPKStatus(@Field("auid") auid: Int, @Field("stage") stage: Int): Observable<CommonParseModel<PKStatus>>

    /**
     * PK匹配列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/v1/q170/pkMatchList")
    fun pkMatchList(@Field("uid") uid: String): Observable<CommonListResult<PKRaceModel>>

    /**
     * 随机PK
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/v1/Q170/randPK")
    fun randPK(@Field("uid") uid: String): Observable<CommonParseModel<PKRandomModel>>

    /**
     * 回应PK邀请
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/v1/q170/responsePK")
    fun responsePK(@Field("uid") uid: Int, @Field("pk_id") pkId: Int, @Field("status") status: Int,
                   @Field("old_pk_id") oldPkId: Int): Observable<CommonParseModel<ResponsePKBean>>

    /**
     * 发送PK请求
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/v1/q170/sendPKrequest")
    fun sendPKRequest(@Field("uid") uid: String, @Field("ouid") ouid: String, @Field("sure_PK") surePK: String,
                      @Field("is_pkAgain")isPkAgain: Int, @Field("end_pk_id")endPkId: Int): Observable<CommonParseModel<PKRequestBean>>
}
