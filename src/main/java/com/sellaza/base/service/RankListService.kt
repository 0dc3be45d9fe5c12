/*
 * Declares the ranking list endpoint, a form-encoded POST to /rank/show that returns a
 * CommonListResult of RankingListModel.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.common.CommonListResult
import com.quararen.base.been.room.RankingListModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * No field sets encoded = true, so Retrofit URL-encodes all four String values. Note that type and
 * nfv are forwarded exactly as the caller passes them.
 */
interface RankListService {

    /**
     * 排行榜
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/rank/show")
    fun getRankList(@Field("uid") uid: String, @Field("posi") posi: String,
                    @Field("type") type: String, @Field("nfv") nfv: String): Observable<CommonListResult<RankingListModel>>
}
