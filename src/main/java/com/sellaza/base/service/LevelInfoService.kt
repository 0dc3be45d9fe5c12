/*
 * Declares three level endpoints: a form POST returning a LevelModel, a form POST that sends uid
 * and level and returns an untyped payload, and a GET returning a LevelMyModel. The two POSTs put
 * their values in a form body, while the GET puts uid in the query string, which is why only the
 * GET has no @FormUrlEncoded.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.LevelModel
import com.sellaza.base.bean.LevelMyModel
import com.sellaza.base.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LevelInfoService {
    @POST("/q100/ulevel")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun getLevelInfo(@Field("uid") uid:String):Observable<CommonParseModel<LevelModel>>

    @POST("/user/upgradeCoin")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun upgradeCoin(@Field("uid") uid:String,@Field("level") level:String):Observable<CommonParseModel<Any>>


    @GET("/user/showUpgradeLevel")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun showUpgradeLevel(@Query("uid") uid:String):Observable<CommonParseModel<LevelMyModel>>
}
