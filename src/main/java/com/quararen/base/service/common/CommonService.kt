/*
 * Declares Retrofit endpoints for room search, ranking lists, the two heartbeat lists, the
 * private-message blacklist and invite updates. Each suspend function yields the response body
 * converted to its declared return type. Methods marked @FormUrlEncoded send their @Field
 * parameters as a form-encoded POST body, and the two parameterless methods are plain GETs.
 * CommonReposity forwards to these methods one for one.
 */
package com.quararen.base.service.common

import com.sellaza.annotation.AutoApi
import com.quararen.base.TTService
import com.quararen.base.been.BlackStatusBean
import com.quararen.base.been.HeartbeatListBean
import com.quararen.base.been.HttpPageDataBean
import com.quararen.base.been.MatchUserBean
import com.quararen.base.been.RankBean
import com.quararen.base.been.RoomRadioCharmRankBean
import com.quararen.base.been.SearchItemBean
import com.quararen.base.been.base.CommonParseModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface CommonService {

    /**
     * 搜索房间接口
     */
    @FormUrlEncoded
    @POST("radio2006/search")
    @AutoApi
    suspend fun searchRadio(
        @Field("page") page: String,
        @Field("type") type: String,
        @Field("keyword") keyword: String
    ): HttpPageDataBean<SearchItemBean>

    /**
     * 排行榜
     * @param type rank类型
     */
    @FormUrlEncoded
    @POST("gift/rank_list_one")
    @AutoApi
    suspend fun getRankList(
        @Field("type") type: String
    ): List<RankBean>

    /**
     * 获取魅力榜
     */
    @FormUrlEncoded
    @POST("chat2006/radio_external_rank")
    @AutoApi
    suspend fun getRadioExternalRank(
        @Field("type") type:String
    ): RoomRadioCharmRankBean


    /**
     * 获取随机匹配的用户
     */
    @GET("heartbeat2010/match_user")
    @AutoApi
    suspend fun getMatchUser(): MatchUserBean


    /**
     * 获取用户列表
     */
    @GET("heartbeat2010/user_list")
    @AutoApi
    suspend fun getUserList(): HeartbeatListBean

    /**
     * 设置私信拉黑
     */
    @FormUrlEncoded
    @POST("voice/chat/set_user_blacklist")
    @AutoApi
    @TTService
    suspend fun setUserBlacklist(
        @Field("uid") uid: String,
        @Field("dell_uid") dellUid: String,
        @Field("command") command: String
    ): CommonParseModel<Any>


    /**
     * 检测私信拉黑状态
     */
    @FormUrlEncoded
    @POST("voice/chat/is_private_msg")
    @AutoApi
    @TTService
    suspend fun checkPrivateMsg(
        @Field("uid") uid: String,
        @Field("dell_uid") dellUid: String
    ): CommonParseModel<BlackStatusBean>


    /**
     * 更新邀请详情
     */
    @FormUrlEncoded
    @POST("voice/chat/updateInviteDetail")
    @AutoApi
    @TTService
    suspend fun updateInviteDetail(
        @Field("ouid") ouid: Int,
        @Field("type") type: Int,
        @Field("mode") mode: String
    ): CommonParseModel<Any>

}
