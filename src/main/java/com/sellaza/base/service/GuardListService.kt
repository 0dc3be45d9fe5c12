/*
 * Declares one Retrofit POST to /v1/q1160/balanceRank that sends posi, auid and type as form
 * fields, the two Ints as decimal text. The reply is parsed as a CommonParseModel wrapping a
 * BalanceRankModel, and GuardListReposity calls it through apiService.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.BalanceRankModel
import com.sellaza.base.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GuardListService {

    @POST("/v1/q1160/balanceRank")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun getGuardList(@Field ("posi") posi:Int,
                     @Field ("auid") auid:String,
                     @Field ("type") type:Int): Observable<CommonParseModel<BalanceRankModel>>

}
