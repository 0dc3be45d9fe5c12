/*
 * Declares Retrofit form POSTs for two endpoints, /live/groupmanage and /live/groupadmin, each
 * declared twice with identical fields. Within each pair the request is the same and only the
 * parse target differs: CommonParseModel<CommonModel> for a single result,
 * CommonListResult<MangerModel> for a list. Every field, cpi included, is a String, so callers
 * must convert numbers themselves.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.MangerModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonModel
import com.sellaza.base.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ManagerService {
    /**
     * Carries uid, adminUid, command, type, dellUid and cpi. Because these are non-null Kotlin
     * Strings, every key is always posted, and unused ones go out as empty values rather than
     * being left out.
     */
    @POST("/live/groupmanage")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun getGroupManage(@Field("uid") uid: String
                           , @Field("adminUid") adminUid: String
                            ,@Field("command") command: String, @Field("type") type: String
                            ,@Field("dellUid") dellUid: String,@Field("cpi") cpi: String):Observable<CommonParseModel<CommonModel>>



    @POST("/live/groupadmin")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun groupadmin(@Field("uid") uid: String
                           , @Field("type") type: String
                            ,@Field("adminUid") adminUid: String, @Field("cpi") cpi: String):Observable<CommonParseModel<CommonModel>>


    /**
     * Same request as groupadmin, with the same field order; only the list parse target differs.
     */
    @POST("/live/groupadmin")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun groupadminList(@Field("uid") uid: String
                       , @Field("type") type: String
                       ,@Field("adminUid") adminUid: String, @Field("cpi") cpi: String):Observable<CommonListResult<MangerModel>>




    @POST("/live/groupmanage")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun getGroupManageList(@Field("uid") uid: String
                           , @Field("adminUid") adminUid: String
                           ,@Field("command") command: String, @Field("type") type: String
                           ,@Field("dellUid") dellUid: String,@Field("cpi") cpi: String):Observable<CommonListResult<MangerModel>>

}
