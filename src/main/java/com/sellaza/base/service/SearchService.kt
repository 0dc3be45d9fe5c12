/*
 * Declares the Retrofit endpoints for searching, following a user, managing a live group, joining
 * a room, fetching an interest list and a browse list. Every method is annotated with
 * observeThread = ThreadStrategy.MAIN and @AutoApi(filterCommonParseModel = false). List endpoints
 * return CommonListResult and single calls return CommonParseModel, each wrapped in an RxJava
 * Observable.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.MangerModel
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.SearchBroweModel
import com.sellaza.base.bean.SearchModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchService {
    /**
     * cpi is an Int here, so Retrofit sends its decimal text, e.g. cpi=2.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/search")
    fun startSearch(
        @Field(encoded = false, value = "uid") uid: String,
        @Field(encoded = false, value = "kws") kws: String,
        @Field(encoded = false, value = "cpi") cpi: Int
    ): Observable<CommonListResult<SearchModel>>

    /**
     * The payload type is Any, so callers can rely only on the CommonParseModel wrapper, not on a
     * typed body.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/user/follow")
    fun setFollow(
        @Field(encoded = false, value = "uid") uid: String,
        @Field(encoded = false, value = "followuid") followuid: String,
        @Field(encoded = false, value = "type") type: String,
        @Field(encoded = false, value = "rename") rename: String
    ): Observable<CommonParseModel<Any>>

    /**
     * All six fields are Strings, including cpi, which startSearch sends as an Int.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/live/groupmanage")
    fun getGroupManageList(
        @Field(encoded = false, value = "uid") uid: String,
        @Field(encoded = false, value = "adminUid") adminUid: String,
        @Field(encoded = false, value = "command") command: String,
        @Field(encoded = false, value = "type") type: String,
        @Field(encoded = false, value = "dellUid") dellUid: String,
        @Field(encoded = false, value = "cpi") cpi: String
    ): Observable<CommonListResult<MangerModel>>

    /*直播进房*/
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/live/join")
    fun enterroom(
        @Field(value = "uid") uid: String,
        @Field(value = "rid") rid: String,
        @Field(value = "secret") secret: String
    ): Observable<CommonParseModel<NewEnterModel>>


    /**
     * This is the only GET here: uid goes into the query string, e.g. /q100/searchintlis?uid=42,
     * and no form body is sent.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @GET("/q100/searchintlis")
    fun getInterested(@Query("uid") uid: String)
            : Observable<CommonListResult<SearchModel>>


    /**
     * uids is sent as a single form pair, so anything the caller means to send must already be
     * packed into that one string.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/q102/view_anchor_isliving")
    fun getBrowseList(@Field("uids") uids: String): Observable<CommonListResult<SearchBroweModel>>
}
