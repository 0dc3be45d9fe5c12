/*
 * Declares the gift, diamond, chest and lucky-draw endpoints as Retrofit suspend functions;
 * Retrofit builds the object that actually sends them. Each call sends its parameters as form
 * fields and suspends until the response body is converted to the declared return type. On an
 * error status Retrofit throws from the suspended call instead of returning. Some endpoints return
 * a bare bean or list, and others wrap it in CommonParseModel, so callers unwrap by endpoint. No
 * state is kept here, so calls may come in any order, and field spellings (room_id beside roomId,
 * to_uid beside toUid) must stay exactly as written.
 */
package com.quararen.base.service.git

import com.quararen.base.been.BaseBean
import com.quararen.base.been.ChestGiftBean
import com.quararen.base.been.GiftGrabInfoBean
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.GiftLuckBean
import com.quararen.base.been.LuckRankBean
import com.quararen.base.been.LuckRecordBean
import com.quararen.base.been.MyPackBean
import com.quararen.base.been.OpenChestGiftBean
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.been.base.CommonParseModel
import com.sellaza.annotation.AutoApi
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Gifts, diamonds, chests and the lucky draw: one form POST under /gift/ each. The fields are named by what
 * the callers (GiftReposity's callers) put in each place.
 */
interface GiftService {

    /**
     * count is an Int and goes out as its decimal text through Retrofit's string conversion; num
     * is already text. Unlike the exchange, refund and consume calls, the answer comes wrapped in
     * CommonParseModel.
     */
    @FormUrlEncoded
    @POST("/gift/sendGiftWithDiamonds")
    @AutoApi
    suspend fun sendGiftWithDiamonds(
        @Field("uid") uid: String,
        @Field("num") num: String,
        @Field("users") users: String,
        @Field("gift_id") giftId: String,
        @Field("count") count: Int,
        @Field("room_id") roomId: String
    ): CommonParseModel<DiamondsBean>

    /**
     * The four drawLuckGift methods take the same eight fields in the same order and differ only
     * in path. times is passed as text, and sign and version travel as ordinary form fields beside
     * the others.
     */
    @FormUrlEncoded
    @POST("/gift/drawLuckGiftOne")
    @AutoApi
    suspend fun drawLuckGiftOne(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("roomId") roomId: String,
        @Field("giftId") giftId: String,
        @Field("poolId") poolId: String,
        @Field("times") times: String,
        @Field("sign") sign: String,
        @Field("version") version: String
    ): GiftLuckBean

    @FormUrlEncoded
    @POST("/gift/drawLuckGiftTwo")
    @AutoApi
    suspend fun drawLuckGiftTwo(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("roomId") roomId: String,
        @Field("giftId") giftId: String,
        @Field("poolId") poolId: String,
        @Field("times") times: String,
        @Field("sign") sign: String,
        @Field("version") version: String
    ): GiftLuckBean

    @FormUrlEncoded
    @POST("/gift/drawLuckGiftThree")
    @AutoApi
    suspend fun drawLuckGiftThree(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("roomId") roomId: String,
        @Field("giftId") giftId: String,
        @Field("poolId") poolId: String,
        @Field("times") times: String,
        @Field("sign") sign: String,
        @Field("version") version: String
    ): GiftLuckBean

    /**
     * This is the last of the four draw variants; choosing a variant only changes the path, never
     * the fields.
     */
    @FormUrlEncoded
    @POST("/gift/drawLuckGiftFour")
    @AutoApi
    suspend fun drawLuckGiftFour(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("roomId") roomId: String,
        @Field("giftId") giftId: String,
        @Field("poolId") poolId: String,
        @Field("times") times: String,
        @Field("sign") sign: String,
        @Field("version") version: String
    ): GiftLuckBean

    /**
     * exchangeDiamonds, refundDiamonds and consumeDiamondsForGift share these six fields in this
     * order, with token first. Every parameter is a String, so a caller that swaps two arguments
     * still compiles and sends the values under the wrong names.
     */
    @FormUrlEncoded
    @POST("/gift/exchangeDiamonds")
    @AutoApi
    suspend fun exchangeDiamonds(
        @Field("token") token: String,
        @Field("num") num: String,
        @Field("uid") uid: String,
        @Field("to_uid") toUid: String,
        @Field("gift_id") giftId: String,
        @Field("room_id") roomId: String
    ): DiamondsBean

    @FormUrlEncoded
    @POST("/gift/refundDiamonds")
    @AutoApi
    suspend fun refundDiamonds(
        @Field("token") token: String,
        @Field("num") num: String,
        @Field("uid") uid: String,
        @Field("to_uid") toUid: String,
        @Field("gift_id") giftId: String,
        @Field("room_id") roomId: String
    ): DiamondsBean

    /**
     * This is the only diamond call whose recipient field is camelCase toUid, and it sends an
     * amount rather than num and gift_id.
     */
    @FormUrlEncoded
    @POST("/gift/transferDiamonds")
    @AutoApi
    suspend fun transferDiamonds(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("toUid") toUid: String,
        @Field("amount") amount: String,
        @Field("sign") sign: String,
        @Field("version") version: String
    ): DiamondsBean

    @FormUrlEncoded
    @POST("/gift/consumeDiamondsForGift")
    @AutoApi
    suspend fun consumeDiamondsForGift(
        @Field("token") token: String,
        @Field("num") num: String,
        @Field("uid") uid: String,
        @Field("to_uid") toUid: String,
        @Field("gift_id") giftId: String,
        @Field("room_id") roomId: String
    ): DiamondsBean

    /**
     * The recipients go in users, as in sendGiftWithDiamonds, rather than in a single to_uid.
     */
    @FormUrlEncoded
    @POST("/gift/rechargeDiamonds")
    @AutoApi
    suspend fun rechargeDiamonds(
        @Field("token") token: String,
        @Field("num") num: String,
        @Field("uid") uid: String,
        @Field("users") users: String,
        @Field("gift_id") giftId: String,
        @Field("room_id") roomId: String
    ): DiamondsBean

    /**
     * Same fields as sendGiftWithDiamonds without count, and the answer is likewise wrapped in
     * CommonParseModel.
     */
    @FormUrlEncoded
    @POST("/gift/payWithDiamonds")
    @AutoApi
    suspend fun payWithDiamonds(
        @Field("uid") uid: String,
        @Field("num") num: String,
        @Field("users") users: String,
        @Field("gift_id") giftId: String,
        @Field("room_id") roomId: String
    ): CommonParseModel<DiamondsBean>

    /**
     * This has no room_id field, unlike the other to_uid diamond calls.
     */
    @FormUrlEncoded
    @POST("/gift/spendDiamonds")
    @AutoApi
    suspend fun spendDiamonds(
        @Field("token") token: String,
        @Field("num") num: String,
        @Field("uid") uid: String,
        @Field("to_uid") toUid: String,
        @Field("gift_id") giftId: String
    ): DiamondsBean

    /**
     * The detail request is signed with sign and version, whereas getChestGift below sends only
     * uid, token, roomId and chestId and wraps its answer.
     */
    @FormUrlEncoded
    @POST("/gift/getChestGiftDetail")
    @AutoApi
    suspend fun getChestGiftDetail(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("roomId") roomId: String,
        @Field("chestId") chestId: String,
        @Field("sign") sign: String,
        @Field("version") version: String
    ): ChestGiftBean

    @FormUrlEncoded
    @POST("/gift/getChestGift")
    @AutoApi
    suspend fun getChestGift(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("roomId") roomId: String,
        @Field("chestId") chestId: String
    ): CommonParseModel<ChestGiftBean>

    /**
     * uid is the only field sent.
     */
    @FormUrlEncoded
    @POST("/gift/getGiftGrabInfo")
    @AutoApi
    suspend fun getGiftGrabInfo(
        @Field("uid") uid: String
    ): CommonParseModel<GiftGrabInfoBean>

    /**
     * getGiftList and getGiftListByType send identical fields and differ only in path; both return
     * the list unwrapped.
     */
    @FormUrlEncoded
    @POST("/gift/getGiftList")
    @AutoApi
    suspend fun getGiftList(
        @Field("token") token: String,
        @Field("room_id") roomId: String
    ): List<GiftItemBean>

    @FormUrlEncoded
    @POST("/gift/submitGiftAction")
    @AutoApi
    suspend fun submitGiftAction(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("action") action: String
    ): BaseBean

    /**
     * num is an Int here, sent as decimal text, while most other num fields are Strings.
     */
    @FormUrlEncoded
    @POST("/gift/openChestGift")
    @AutoApi
    suspend fun openChestGift(
        @Field("uid") uid: String,
        @Field("gift_id") giftId: String,
        @Field("num") num: Int,
        @Field("room_id") roomId: String
    ): CommonParseModel<OpenChestGiftBean>

    @FormUrlEncoded
    @POST("/gift/getMyPack")
    @AutoApi
    suspend fun getMyPack(
        @Field("uid") uid: String
    ): CommonParseModel<MyPackBean>

    @FormUrlEncoded
    @POST("/gift/getGiftListByCategory")
    @AutoApi
    suspend fun getGiftListByCategory(
        @Field("categoryId") categoryId: String
    ): List<GiftItemBean>

    @FormUrlEncoded
    @POST("/gift/getGiftListByTag")
    @AutoApi
    suspend fun getGiftListByTag(
        @Field("tag") tag: String
    ): List<GiftItemBean>

    @FormUrlEncoded
    @POST("/gift/getGiftListByType")
    @AutoApi
    suspend fun getGiftListByType(
        @Field("token") token: String,
        @Field("room_id") roomId: String
    ): List<GiftItemBean>

    /**
     * room_id comes before token here, the reverse of getGiftList's order.
     */
    @FormUrlEncoded
    @POST("/gift/getLuckRank")
    @AutoApi
    suspend fun getLuckRank(
        @Field("room_id") roomId: String,
        @Field("token") token: String
    ): List<LuckRankBean>

    /**
     * The answer is one LuckRecordBean, not a list.
     */
    @FormUrlEncoded
    @POST("/gift/getLuckRecord")
    @AutoApi
    suspend fun getLuckRecord(
        @Field("uid") uid: String,
        @Field("token") token: String
    ): LuckRecordBean
}
