package com.quararen.base.service.income

import com.quararen.base.been.BaseBean
import com.quararen.base.been.GiftMaiweiInfoBean
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.been.base.CommonParseModel
import com.sellaza.annotation.AutoApi
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InComeService {

    /** The mic seats of a room that a gift can go to. */
    @FormUrlEncoded
    @POST("/income/gift_mai_info")
    @AutoApi
    suspend fun getGiftMaiInfo(@Field("uid") uid: String, @Field("room_id") roomId: String): CommonParseModel<GiftMaiweiInfoBean>

    /** The user's balance. */
    @FormUrlEncoded
    @POST("/income/diamonds")
    @AutoApi
    suspend fun getDiamonds(@Field("token") token: String): DiamondsBean

    /** Exchanges number flowers for luck coins (type 0), or luck coins for flowers (1). */
    @FormUrlEncoded
    @POST("/income/exchange_coin")
    @AutoApi
    suspend fun exchangeCoin(@Field("number") number: String, @Field("type") type: String): BaseBean
}
