/*
 * Declares the suspend HTTP endpoints behind the room features as one Retrofit interface: voice
 * chat rooms and their mic seats, PK battles, radio rooms, egg smashing, red packets, music
 * libraries, managers and blacklists. Each call is a single request whose form fields or query
 * parameters come straight from the method's arguments, and callers run it inside a coroutine. The
 * interface keeps no state and enforces no call order, so sequences such as create-then-close rest
 * with the callers. Every @TTService method returns a CommonParseModel or CommonListResult
 * wrapper, while most of the others return a bare bean, list or string. Three methods post to the
 * same pit_info path, and only fetchPitHouseInfo uses @SpCache instead of @AutoApi.
 */
package com.quararen.base.service.room

import com.quararen.base.TTService
import com.quararen.base.been.BannerBean
import com.quararen.base.been.BaseBean
import com.quararen.base.been.BlackUserBean
import com.quararen.base.been.DiversionSwitchModel
import com.quararen.base.been.ExchangeBean
import com.quararen.base.been.ExchangeGiftBean
import com.quararen.base.been.ExplainBean
import com.quararen.base.been.GuardBean
import com.quararen.base.been.GuardWeekRankBean
import com.quararen.base.been.HatAddressBean
import com.quararen.base.been.HeartBeatBean
import com.quararen.base.been.MakeFriendBean
import com.quararen.base.been.ManagerBean
import com.quararen.base.been.ManagerInfoBean
import com.quararen.base.been.MusicBean
import com.quararen.base.been.PitMikeBean
import com.quararen.base.been.PkConfigInfo
import com.quararen.base.been.PkInfo
import com.quararen.base.been.PkOverTimeBean
import com.quararen.base.been.PkPunishmentBean
import com.quararen.base.been.PkSyncTimeBean
import com.quararen.base.been.ReconnectionBean
import com.quararen.base.been.RoleSetBean
import com.quararen.base.been.RoomRadioCharmRank1Bean
import com.quararen.base.been.RoomRankBean
import com.quararen.base.been.UinfoModel
import com.quararen.base.been.UncompletedDiversionBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.base.CommonListResult
import com.quararen.base.been.base.CommonParseModel
import com.quararen.base.been.im.RedPacketBaseBean
import com.quararen.base.been.im.RedPacketBean
import com.quararen.base.been.room.AppearBean
import com.quararen.base.been.room.ApplyInfoList
import com.quararen.base.been.room.BroadcastBean
import com.quararen.base.been.room.CreateChatBean
import com.quararen.base.been.room.EggIndexBean
import com.quararen.base.been.room.EggRankBean
import com.quararen.base.been.room.EggRecordBean
import com.quararen.base.been.room.EnterRoomBean
import com.quararen.base.been.room.FollowResultBean
import com.quararen.base.been.room.GiftInfo
import com.quararen.base.been.room.GotRedPacketBean
import com.quararen.base.been.room.HeartPkRankBean
import com.quararen.base.been.room.JackpotBean
import com.quararen.base.been.room.JoinChatBean
import com.quararen.base.been.room.LiveFinishBean
import com.quararen.base.been.room.MicStatusBean
import com.quararen.base.been.room.MsgHistoryBean
import com.quararen.base.been.room.PitHouseBean
import com.quararen.base.been.room.RadioHourInfoBean
import com.quararen.base.been.room.RedPacketRankBean
import com.quararen.base.been.room.RoomListBean
import com.quararen.base.been.room.RoomUserInfo
import com.quararen.base.been.room.RoomlabelBean
import com.quararen.base.been.room.TextStatusBean
import com.qizhou.annotation.AutoApi
import com.qizhou.annotation.NetworkFetchStrategy
import com.qizhou.annotation.SpCache
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RoomService {
    /**
     * Posts only room_id and returns the same JoinChatBean model that joinChat yields, but here it
     * is wrapped as nullable. The leading slash in the path makes Retrofit resolve it from the
     * host root rather than under any path segment the base URL carries.
     */
    @TTService
    @POST("/voice/chat/house_info")
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchHouseInfo(@Field("room_id") roomId: String): CommonParseModel<JoinChatBean>?

    @TTService
    @POST("/voice/chat/consumer_info")
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchConsumerInfo(
        @Field("room_id") roomId: String,
        @Field("uid") uid: String
    ): CommonParseModel<RoomUserInfo>?

    @TTService
    @POST("/voice/chat/hat_switch")
    @FormUrlEncoded
    @AutoApi
    suspend fun switchHat(
        @Field("uid") uid: String,
        @Field("type") roomId: String,
        @Field("room_id") password: String
    ): CommonParseModel<Any>?

    @TTService
    @POST("/voice/chat/chat_create")
    @FormUrlEncoded
    @AutoApi
    suspend fun createChat(
        @Field("uid") uid: String,
        @Field("name") name: String,
        @Field("icon") icon: String,
        @Field("backdrop") backdrop: String,
        @Field("type") type: String,
        @Field("way") way: String,
        @Field("password") password: String,
        @Field("note") note: String,
        @Field("label") label: String,
        @Field("topic") topic: String,
        @Field("hat") hat: String
    ): CommonParseModel<CreateChatBean>?

    @TTService
    @POST("/voice/chat/chat_close")
    @FormUrlEncoded
    @AutoApi
    suspend fun closeChat(
        @Field("uid") uid: String,
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Field("type") type: String
    ): CommonParseModel<BaseBean>?

    @TTService
    @POST("/voice/chat/chat_switch")
    @FormUrlEncoded
    @AutoApi
    suspend fun switchChat(
        @Field("uid") uid: String,
        @Field("room_id") roomId: String,
        @Field("type") type: String
    ): CommonParseModel<BaseBean>?

    /**
     * 加入点聊房间
     * @param roomId String
     * @param password String
     * @param uid String
     * @return JoinChatBean
     */
    @TTService
    @POST("/voice/chat/chat_join")
    @FormUrlEncoded
    @AutoApi
    suspend fun joinChat(
        @Field("room_id") roomId: String,
        @Field("password") password: String,
        @Field("uid") uid: String
    ): CommonParseModel<JoinChatBean>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL. With a
     * base path of /api/, it goes to /api/voice/chat/chat_apply, while a slash-prefixed path such
     * as fetchHouseInfo's drops /api/. Unlike most of its neighbours, its CommonParseModel return
     * is non-null, so a missing body cannot reach the caller as null.
     */
    @TTService
    @POST("voice/chat/chat_apply")
    @FormUrlEncoded
    @AutoApi
    suspend fun applyChat(
        @Field("uid") uid: String,
        @Field("room_id") roomId: String
    ): CommonParseModel<BaseBean>

    /**
     * Posts only room_id, and unlike applyChat it sends no uid. The list comes back as a nullable
     * CommonListResult of UserInfo, the same element type that fetchRoomListInfo returns.
     */
    @TTService
    @POST("voice/chat/chat_apply_list")
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchChatApplyList(@Field("room_id") roomId: String): CommonListResult<UserInfo>?

    /**
     * 下麦
     * @param roomId String
     * @param userId String
     * @param uid String
     * @return MicStatusBean
     */
    @TTService
    @POST("voice/chat/chat_down")
    @FormUrlEncoded
    @AutoApi
    suspend fun leaveMic(
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Field("uid") uid: String

    ): CommonParseModel<MicStatusBean>?

    /**
     * 麦位心跳
     * @param roomId String
     * @return HeartBeatBean
     */
    @TTService
    @POST("/voice/chat/mike_heart")
    @FormUrlEncoded
    @AutoApi
    suspend fun sendMikeHeartbeat(
        @Field("room_id") roomId: String): CommonParseModel<HeartBeatBean>?

    @TTService
    @POST("/voice/chat/sendBroadcast")
    @FormUrlEncoded
    @AutoApi
    suspend fun sendBroadcast(
        @Field("content") uid: String): CommonParseModel<Any>?


    @TTService
    @POST("/voice/chat/set_wheat_down_time")
    @FormUrlEncoded
    @AutoApi
    suspend fun setWheatDownTime(
        @Field("uid") uid: String,
        @Field("wheat_str") ouid: String,
        @Field("room_id") type: String): CommonParseModel<java.util.HashMap<String,String>>?


    /**
     * 房间用户列表
     * @param uid String
     * @return CommonParseModel<ManagerInfoBean>
     */
    @TTService
    @POST("/voice/chat/room_user_list")
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchRoomUserList(
        @Field("uid") uid: String,
        @Field("room_id") roomId: String): CommonParseModel<ManagerInfoBean>?


    /**
     * 关闭麦位
     * @param uid String
     * @param room_id String
     * @param way String
     * @return CommonParseModel<BaseBean>
     */
    @TTService
    @POST("/voice/chat/clear_mike")
    @FormUrlEncoded
    @AutoApi
    suspend fun clearMic(
        @Field("uid") uid: String,
        @Field("room_id") roomId: String,
        @Field("way") way: String
    ): CommonParseModel<BaseBean>?

    @TTService
    @POST("voice/chat/room_list_info")
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchRoomListInfo(
        @Field("uid") uid: String,
        @Field("room_id") roomId: String
    ): CommonListResult<UserInfo>?

    @GET("/voice/chat/get_hat_address")
    @AutoApi
    suspend fun fetchHatAddresses(): CommonListResult<HatAddressBean>?

    @TTService
    @POST("q100/follow")
    @FormUrlEncoded
    @AutoApi
    suspend fun followUser(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("followuid") roomId: String,
        @Field("rename") rename: String,
    ): CommonParseModel<Any>?

    @TTService
    @POST("voice/chat/chat_collect")
    @FormUrlEncoded
    @AutoApi
    suspend fun collectChat(
        @Field("uid") uid: String,
        @Field("room_id") roomId: String,
    ): CommonParseModel<FollowResultBean>?

    @TTService
    @POST("voice/chat/chat_lock")
    @FormUrlEncoded
    @AutoApi
    suspend fun lockMic(
        @Field("uid") uid: String,
        @Field("room_id") roomId: String,
        @Field("way") way: String,
        @Field("type") type: String
    ): CommonParseModel<MicStatusBean>?

    @TTService
    @POST("voice/chat/chat_change")
    @FormUrlEncoded
    @AutoApi
    suspend fun changeMicWay(
        @Field("uid") uid: String,
        @Field("room_id") roomId: String,
        @Field("way") way: String,
    ): CommonParseModel<MicStatusBean>?

    @TTService
    @POST("voice/chat/chat_audit_apply")
    @FormUrlEncoded
    @AutoApi
    suspend fun applyChatAudit(
        @Field("room_id") roomId: String,
        @Field("type") type: String,
        @Field("uid") uid: String
    ): CommonParseModel<MicStatusBean>?

    @TTService
    @POST("/voice/chat/chat_barley")
    @FormUrlEncoded
    @AutoApi
    suspend fun operateMicBarley(
        @Field("uid") uid: String,
        @Field("room_id") roomId: String,
        @Field("user_id") type: String,
        @Field("way") note: String,
    ): CommonParseModel<MicStatusBean>?

    @TTService
    @POST("voice/chat/chat_kick")
    @FormUrlEncoded
    @AutoApi
    suspend fun kickChatUser(
        @Field("room_id") roomId: String,
        @Field("user_id") type: String,
        @Field("uid") note: String,
    ): CommonParseModel<Any>?

    @TTService
    @POST("voice/chat/chat_forbid")
    @FormUrlEncoded
    @AutoApi
    suspend fun forbidChatUser(
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Field("type") type: String,
        @Field("uid") uid: String
    ): CommonParseModel<MicStatusBean>?

    @TTService
    @POST("voice/chat/chat_report")
    @FormUrlEncoded
    @AutoApi
    suspend fun reportChatUser(
        @Field("uid") uid: String,
        @Field("id") id: String,
        @Field("report_object") user_id: String,
        @Field("type") uidId: String
    ): CommonParseModel<BaseBean>?

    /**
     * 点聊检验状态
     * @param uid String
     * @param room_id String
     * @return CommonParseModel<TextStatusBean>
     */
    @TTService
    @POST("voice/chat/chat_verify")
    @FormUrlEncoded
    @AutoApi
    suspend fun verifyChatStatus(
        @Field("uid") uid: String,
        @Field("room_id") room_id: String
    ): CommonParseModel<TextStatusBean>?

    @TTService
    @POST("voice/chat/history_conversation")
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchChatHistory(
        @Field("room_id") roomId: String): CommonListResult<MsgHistoryBean>?

    /**
     * 邀请点聊上麦 or 取消邀请
     * @param roomId String
     * @param userId String
     * @param uId String 发起邀请人的uid
     * @return CommonParseModel<MicStatusBean>
     */
    @TTService
    @POST("voice/chat/chat_invite")
    @FormUrlEncoded
    @AutoApi
    suspend fun inviteMic(
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Field("uid") uId: String,
    ): CommonParseModel<MicStatusBean>?

    /**
     * 坑位信息，同时读写缓存
     * @param uid String
     * @return CommonParseModel<PitHouseBean>
     */
    @TTService
    @POST("/voice/chat/pit_info")
    @FormUrlEncoded
    @SpCache(fetchStrategy = NetworkFetchStrategy.Both)
    suspend fun fetchPitHouseInfo(
        @Field("room_id") uid: String,
    ): CommonParseModel<PitHouseBean>?

    @TTService
    @POST("/voice/chat/pit_info")
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchUserPitInfo(
        @Field("uid") uid: String,
        @Field("room_id") room_id: String,
    ): CommonParseModel<PitHouseBean>?

    @TTService
    @POST("/voice/chat/pit_info")
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchPitInfo(
        @Field("uid") uid: String,
        @Field("room_id") room_id: String,
    ): CommonParseModel<PitHouseBean>?

    /**
     * 获取语音房间挖坑麦位信息
     * @param roomId String
     * @return CommonParseModel<PitMikeBean>
     */
    @POST("voice/chat/pit_mike_info")
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchPitMikeInfo(@Field("room_id") roomId: String): CommonParseModel<PitMikeBean>?

    /**
     * 获取语音房间PK结束后是否需要惩罚信息
     * @param roomId String
     * @return CommonParseModel<PkPunishmentBean>
     */
    @TTService
    @POST("voice/pk/enterPunishment")
    @FormUrlEncoded
    @AutoApi
    suspend fun enterPkPunishment(@Field("room_uid") roomId: String): CommonParseModel<PkPunishmentBean>?

    @TTService
    @POST("voice/pk/endPunishment")
    @FormUrlEncoded
    @AutoApi
    suspend fun endPkPunishment(@Field("room_uid") roomId: String): CommonParseModel<BaseBean>?

    /**
     * PK开始
     * @param roomId String
     * @return CommonParseModel<PkInfo>
     */
    @TTService
    @POST("voice/pk/startPk")
    @FormUrlEncoded
    @AutoApi
    suspend fun startPk(
        @Field("room_uid") roomId: String,
        @Field("time_option") time_option: String,
        @Field("punishment") punishment: String,
    ): CommonParseModel<PkInfo>?

    /**
     * PK结束
     * @param roomId String
     * @return CommonParseModel<BaseBean>
     */
    @TTService
    @POST("voice/pk/endPk")
    @FormUrlEncoded
    @AutoApi
    suspend fun endPk(@Field("room_uid") roomId: String): CommonParseModel<BaseBean>?

    /**
     * PK对战加时
     * @param roomId String
     * @return CommonParseModel<PkOverTimeBean>
     */
    @TTService
    @POST("voice/pk/addPkTime")
    @FormUrlEncoded
    @AutoApi
    suspend fun addPkTime(@Field("room_uid") roomId: String): CommonParseModel<PkOverTimeBean>?

    /**
     * 同步时间
     * @param roomId String
     * @return CommonParseModel<PkSyncTimeBean>
     */
    @TTService
    @POST("voice/pk/syncTime")
    @FormUrlEncoded
    @AutoApi
    suspend fun syncPkTime(@Field("room_uid") roomId: String): CommonParseModel<PkSyncTimeBean>

    /**
     * 获取Pk队伍成员
     * @param roomId String
     * @return CommonParseModel<PkInfo>
     */
    @TTService
    @POST("voice/pk/getTeam")
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchPkTeam(@Field("room_uid") roomId: String): CommonParseModel<PkInfo>?

    /**
     * 获取PK配置项
     * @param roomId String
     * @return CommonParseModel<PkConfigInfo>
     */
    @TTService
    @POST("voice/pk/getPkConfig")
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchPkConfig(@Field("room_uid") roomId: String): CommonParseModel<PkConfigInfo>?

    /**
     * 获取PK排行榜
     * @param roomId String
     * @return CommonListResult<HeartPkRankBean>
     */
    @TTService
    @POST("voice/pk/getRank")
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchPkRank(
        @Field("room_uid") roomId: String,
        @Field("type") type: String
    ): CommonListResult<HeartPkRankBean>?

    @GET("chat2006/radio_room_label")
    @AutoApi
    suspend fun fetchRadioRoomLabels(): List<RoomlabelBean>?

    @FormUrlEncoded
    @POST("chat2006/radio_chat_create")
    @AutoApi
    suspend fun createRadioChat(
        @Field("name") name: String,
        @Field("icon") icon: String,
        @Field("note") note: String,
        @Field("label") label: String,
        @Field("backdrop") backdrop: String
    ): CreateChatBean?

    @FormUrlEncoded
    @POST("chat2006/radio_chat_close")
    @AutoApi
    suspend fun closeRadioChat(@Field("room_id") roomId: String): LiveFinishBean

    @FormUrlEncoded
    @POST("chat2006/regiment_info")
    @AutoApi
    suspend fun fetchRegimentInfo(@Field("room_id") roomId: String): GuardBean?

    @FormUrlEncoded
    @POST("chat2006/regiment_rank_list")
    @AutoApi
    suspend fun fetchRegimentRankList(@Field("room_id") roomId: String): List<GuardWeekRankBean>?

    @FormUrlEncoded
    @POST("chat2006/buy_guard")
    @AutoApi
    suspend fun buyGuard(
        @Field("room_id") roomId: String,
        @Field("type") type: String
    ): BaseBean

    /**
     * Returns the nested JoinChatBean.HostInfoBean directly and non-null, so this response is
     * parsed as that nested type alone. By contrast, fetchHouseInfo and joinChat return the whole
     * JoinChatBean inside a CommonParseModel.
     */
    @FormUrlEncoded
    @POST("chat2006/chat_info")
    @AutoApi
    suspend fun fetchChatInfo(@Field("room_id") roomId: String): JoinChatBean.HostInfoBean

    /**
     * The List<UserInfo> return allows no null, so callers can iterate it directly. An empty room
     * therefore has to arrive as an empty list.
     */
    @FormUrlEncoded
    @POST("chat2006/room_uid_list")
    @AutoApi
    suspend fun fetchRoomUserUids(@Field("room_id") roomId: String): List<UserInfo>

    /**
     * Radio counterpart of fetchChatApplyList. It uses a chat2007 path and returns a nullable
     * ApplyInfoList instead of a CommonListResult, so the two apply lists are read differently.
     * applyRadioChatAudit, which follows, acts on a single user_id with a type string.
     */
    @FormUrlEncoded
    @POST("chat2007/radio_chat_apply_list")
    @AutoApi
    suspend fun fetchRadioApplyList(@Field("room_id") roomId: String): ApplyInfoList?

    @FormUrlEncoded
    @POST("chat2007/radio_chat_audit_apply")
    @AutoApi
    suspend fun applyRadioChatAudit(
        @Field("room_id") roomId: String,
        @Field("type") type: String,
        @Field("user_id") userId: String
    ): MicStatusBean?

    @FormUrlEncoded
    @POST("chat2006/radio_hour_info")
    @AutoApi
    suspend fun fetchRadioHourInfo(@Field("room_id") roomId: String): RadioHourInfoBean

    /**
     * Posts room_id and a type string, and returns a non-null RoomRankBean. The same RoomRankBean
     * type also arrives wrapped in CommonParseModel from fetchRoomRank, which sends type as an Int
     * together with posi and tag.
     */
    @FormUrlEncoded
    @POST("chat2006/radio_rank_list")
    @AutoApi
    suspend fun fetchRadioRankList(
        @Field("room_id") roomId: String,
        @Field("type") type: String
    ): RoomRankBean

    /**
     * Keyed by anchor_id rather than room_id, so callers pass the anchor's id here. The type
     * string is forwarded unchanged, and the RoomRadioCharmRank1Bean result is non-null.
     */
    @FormUrlEncoded
    @POST("chat2006/radio_external_rank")
    @AutoApi
    suspend fun fetchRadioExternalRank(
        @Field("anchor_id") anchorId: String,
        @Field("type") type: String
    ): RoomRadioCharmRank1Bean

    /**
     * Posts free text as content. Because the request is form-encoded and the field is not marked
     * encoded, Retrofit percent-escapes characters such as & or = in the text, so they arrive
     * intact and callers need not escape them. The BaseBean result is non-null.
     */
    @FormUrlEncoded
    @POST("chat2006/chat_square")
    @AutoApi
    suspend fun sendSquareMessage(
        @Field("content") content: String,
        @Field("type") type: String
    ): BaseBean

    /**
     * Example: reportSpeak("123", "hello") sends the body room_id=123&content=hello, because
     * Retrofit adds form fields in parameter order. This method and reportStay both return the
     * non-null AppearBean type.
     */
    @FormUrlEncoded
    @POST("radio2006/speakReport")
    @AutoApi
    suspend fun reportSpeak(
        @Field("room_id") roomId: String,
        @Field("content") content: String
    ): AppearBean

    /**
     * Sends only room_id, whereas reportSpeak also sends content. Both reports sit under the
     * radio2006 prefix, which no other method in this interface uses.
     */
    @FormUrlEncoded
    @POST("radio2006/stayReport")
    @AutoApi
    suspend fun reportStay(@Field("room_id") roomId: String): AppearBean

    /**
     * A GET with no parameters, so the request carries nothing from the caller. The result is a
     * nullable list of MakeFriendBean, and callers must handle both null and empty.
     */
    @GET("draw2009/square_info")
    @AutoApi
    suspend fun fetchSquareInfo(): List<MakeFriendBean>?

    @FormUrlEncoded
    @POST("chat2009/egg_index")
    @AutoApi
    suspend fun fetchEggIndex(@Field("room_id") roomId: String): EggIndexBean

    /**
     * Forwards the type and show strings as given and returns a non-null List<GiftInfo>.
     * smashSilverEgg has the identical signature under info2009, so a change to one of the two
     * smash calls leaves the other unchanged.
     */
    @FormUrlEncoded
    @POST("chat2009/smash_egg")
    @AutoApi
    suspend fun smashEgg(
        @Field("room_id") roomId: String,
        @Field("type") type: String,
        @Field("show") show: String
    ): List<GiftInfo>

    /**
     * Uses the chat1009 prefix, while fetchEggIndex and smashEgg use chat2009 and the rule and
     * jackpot calls use chat2002, so the gold-egg calls are spread across three prefixes. The type
     * string is sent as given, and the returned list may be null.
     */
    @FormUrlEncoded
    @POST("chat1009/egg_rank")
    @AutoApi
    suspend fun fetchEggRank(@Field("type") type: String): List<EggRankBean>?

    @FormUrlEncoded
    @POST("chat1009/egg_record")
    @AutoApi
    suspend fun fetchEggRecord(@Field("page") page: String): EggRecordBean

    /**
     * The count is sent as a string: buyHammer("10") posts number=10, so callers convert an Int
     * with toString() first. No room_id is sent, so the request does not tie the purchase to a
     * room. The BaseBean result is non-null.
     */
    @FormUrlEncoded
    @POST("chat1009/buy_hammer")
    @AutoApi
    suspend fun buyHammer(@Field("number") number: String): BaseBean

    /**
     * Posts only room_id and returns a non-null ReconnectionBean. It is the only method under the
     * chat1006 prefix.
     */
    @FormUrlEncoded
    @POST("chat1006/chat_reconnection")
    @AutoApi
    suspend fun fetchChatReconnection(@Field("room_id") roomId: String): ReconnectionBean

    /**
     * The body is read as a non-null String. The silver variant, fetchSilverEggRule, declares
     * String? instead, so only that one can hand null to its caller.
     */
    @GET("chat2002/egg_rule")
    @AutoApi
    suspend fun fetchEggRule(): String

    /**
     * A GET with no parameters under chat2002, the same prefix as fetchEggRule and closeSuperRoom.
     * It returns a nullable List<JackpotBean>, an element type it shares with
     * fetchSilverEggJackpot.
     */
    @GET("chat2002/egg_jackpot")
    @AutoApi
    suspend fun fetchEggJackpot(): List<JackpotBean>?

    @FormUrlEncoded
    @POST("chat2004/sociaty_chat_close")
    @AutoApi
    suspend fun closeSocietyChat(@Field("room_id") roomId: String): LiveFinishBean

    /**
     * Returns a BaseBean. closeRadioChat and closeSocietyChat return a LiveFinishBean instead, and
     * closeChat returns a CommonParseModel<BaseBean>, so choosing a close method also fixes the
     * result shape the caller must read.
     */
    @FormUrlEncoded
    @POST("chat2002/super_room_close")
    @AutoApi
    suspend fun closeSuperRoom(@Field("room_id") roomId: String): BaseBean

    /**
     * Radio version of lockMic, sent without uid: only room_id, way and type are posted, in that
     * order. The MicStatusBean comes back non-null here, while the other chat2007 mic calls below
     * return it nullable.
     */
    @FormUrlEncoded
    @POST("chat2007/radio_chat_lock")
    @AutoApi
    suspend fun lockRadioMic(
        @Field("room_id") roomId: String,
        @Field("way") way: String,
        @Field("type") type: String
    ): MicStatusBean

    /**
     * Posts room_id, user_id and way. Compared with operateMicBarley, it drops uid and returns a
     * bare MicStatusBean instead of a CommonParseModel, so results from the two mic families are
     * unwrapped differently.
     */
    @FormUrlEncoded
    @POST("chat2007/radio_chat_barley")
    @AutoApi
    suspend fun operateRadioBarley(
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Field("way") way: String,
    ): MicStatusBean?

    @FormUrlEncoded
    @POST("chat2007/radio_chat_down")
    @AutoApi
    suspend fun leaveRadioMic(
        @Field("room_id") roomId: String,
        @Field("user_id") userId: String
    ): MicStatusBean?

    @FormUrlEncoded
    @POST("chat2007/radio_chat_change")
    @AutoApi
    suspend fun changeRadioMicWay(
        @Field("room_id") roomId: String,
        @Field("way") way: String
    ): MicStatusBean?

    @FormUrlEncoded
    @POST("chat2007/radio_chat_apply")
    @AutoApi
    suspend fun applyRadioChat(@Field("room_id") roomId: String): BaseBean

    /**
     * Sends seven non-null form fields in declared order, so a caller must supply a value for
     * every setting, and an empty string goes out as an empty value rather than being omitted.
     * createRadioChat takes the same name, icon, note, label and backdrop fields but no room_id or
     * type.
     */
    @FormUrlEncoded
    @POST("chat2007/radio_chat_set")
    @AutoApi
    suspend fun updateRadioChatSettings(
        @Field("room_id") roomId: String,
        @Field("name") name: String,
        @Field("icon") icon: String,
        @Field("note") note: String,
        @Field("label") label: String,
        @Field("type") type: String,
        @Field("backdrop") backdrop: String
    ): BaseBean

    /**
     * Returns a nullable list whose elements are themselves nullable Strings, so callers must
     * check both the list and each entry. setDeployList writes content for a type and room_id,
     * while this read takes only type.
     */
    @FormUrlEncoded
    @POST("new2009/get_deploy_list")
    @AutoApi
    suspend fun fetchDeployList(@Field("type") type: String): List<String?>?

    @TTService
    @POST("voice/chat/clear_screen")
    @FormUrlEncoded
    @AutoApi
    suspend fun clearScreen(
        @Field("room_id") room_id: String): CommonParseModel<BaseBean>?


    @TTService
    @POST("voice/chat/chat_close_screen")
    @FormUrlEncoded
    @AutoApi
    suspend fun closeChatScreen(
        @Field("uid") uid: String,
        @Field("room_id") room_id: String,
        @Field("type") type: String
    ): CommonParseModel<BaseBean>?

    @FormUrlEncoded
    @POST("new2009/set_deploy_list")
    @AutoApi
    suspend fun setDeployList(
        @Field("type") type: String,
        @Field("room_id") roomId: String,
        @Field("content") content: String
    ): BaseBean?

    @FormUrlEncoded
    @POST("new2009/personal_room_list")
    @AutoApi
    suspend fun fetchPersonalRoomList(@Field("page") page: String): RoomListBean?

    @FormUrlEncoded
    @POST("new2009/station_room_list")
    @AutoApi
    suspend fun fetchStationRoomList(@Field("page") page: String): RoomListBean?

    @FormUrlEncoded
    @POST("new2009/party_room_list")
    @AutoApi
    suspend fun fetchPartyRoomList(@Field("page") page: String): RoomListBean?

    @GET("info2009/silver_egg_index")
    @AutoApi
    suspend fun fetchSilverEggIndex(): EggIndexBean

    /**
     * Follows the same number-as-string rule as buyHammer, so "5" posts number=5. Here, though,
     * the BaseBean is nullable and the path uses the info2009 prefix.
     */
    @FormUrlEncoded
    @POST("info2009/buy_silver_hammer")
    @AutoApi
    suspend fun buySilverHammer(@Field("number") number: String): BaseBean?

    @GET("info2009/silver_egg_rule")
    @AutoApi
    suspend fun fetchSilverEggRule(): String?

    @GET("info2009/silver_egg_jackpot")
    @AutoApi
    suspend fun fetchSilverEggJackpot(): List<JackpotBean>?

    @FormUrlEncoded
    @POST("info2009/smash_silver_egg")
    @AutoApi
    suspend fun smashSilverEgg(
        @Field("room_id") roomId: String,
        @Field("type") type: String,
        @Field("show") show: String
    ): List<GiftInfo>

    /**
     * Silver twin of fetchEggRank, with the same type field and a nullable List<EggRankBean>.
     * fetchSilverEggRecord, which follows, pages with a string page number, as fetchEggRecord
     * does.
     */
    @FormUrlEncoded
    @POST("info2009/silver_egg_rank")
    @AutoApi
    suspend fun fetchSilverEggRank(@Field("type") type: String): List<EggRankBean>?

    @FormUrlEncoded
    @POST("info2009/silver_egg_record")
    @AutoApi
    suspend fun fetchSilverEggRecord(@Field("page") page: String): EggRecordBean

    @POST("/voice/chat/enter_room")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun enterRoom(@Field("room_id") uid: String): CommonParseModel<EnterRoomBean>?

    @POST("/voice/chat/diversionSwitch")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun switchDiversion(
        @Field("status") uid: Int,
        @Field("room_id") room_id: Int
    ): CommonParseModel<DiversionSwitchModel>?


    @POST("voice/chat/rank")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchRoomRank(
        @Field("posi") uid: Int,
        @Field("room_id") room_id: String,
        @Field("type") type: Int,
        @Field("tag") tag: Int
    ): CommonParseModel<RoomRankBean>?
    @POST("/voice/chat/broadcast_list")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchBroadcastList(
        @Field("type") type: Int,
        @Field("page") room_id: Int
    ): CommonListResult<BroadcastBean>?
    @POST("/voice/chat/uncompletedDiversion")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchUncompletedDiversion(
        @Field("uid") uid: Int
    ): CommonParseModel<UncompletedDiversionBean>?

    @POST("/voice/chat/getSmTreasureConfig")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchSmTreasureConfig(@Field("type") type: Int): CommonParseModel<ExplainBean>?

    @POST("voice/chat/black_list")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchBlackList(
        @Field("uid") uid: String,
        @Field("inx") room_id: Int,
        @Field("seq") seq: Int,
        @Field("room_id") room_id2: Int
    ): CommonParseModel<BlackUserBean>?

    //查询房管
    @POST("voice/chat/manager_search")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun searchManagers(
        @Field("uid") uid: String,
        @Field("room_id") room_id: String,
        @Field("keyword") keyword: String,
        @Field("page") page: Int
    ): CommonListResult<ManagerBean>?

    /**
     * @param uid String
     * @param isLiver String
     * */
    @GET("q100/roomLunbo")
    @AutoApi
    suspend fun fetchRoomBanners(
        @Query("uid") uid: String,
        @Query("auid") isLiver: String,
        @Query("posi") posi: String,
        @Query("auth") auth: String,
        @Query("region") region: Int
    ): CommonListResult<BannerBean>?

    @POST("voice/chat/chat_set")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun updateChatSettings(
        @Field("uid") uid: String,
        @Field("room_id") room_id: String,
        @Field("name") password: String,
        @Field("icon") hat: String,
        @Field("backdrop") label: String,
        @Field("type") hat2: String,
        @Field("way") label2: String,
        @Field("password") password2: String,
        @Field("note") note: String,
        @Field("label") label3: String,
        @Field("topic") topic: String
    ): CommonParseModel<BaseBean>?


    @FormUrlEncoded
    @POST("red_packet2006/send")
    @AutoApi
    suspend fun sendRedPacket(
        @Field("room_id") uid: String,
        @Field("diamonds") room_id: String,
        @Field("split_count") password: String,
        @Field("split_type") hat: String,
        @Field("say_text") label: String,
        @Field("need_follow") hat2: String,
        @Field("realm_notice") label2: String,
        @Field("secret_status") password2: String,
        @Field("secret_order") note: String,
    ): RedPacketBean?

    @FormUrlEncoded
    @POST("red_packet2006/getBaseData")
    @AutoApi
    suspend fun fetchRedPacketBaseData(@Field("room_id") roomId: String): RedPacketBaseBean

    /**
     * Posts room_id, collection_id and secret_order. fetchRedPacketGrabList reads its list by the
     * same collection_id, and sendRedPacket also carries a secret_order field, so these calls
     * share those keys.
     */
    @POST("red_packet2006/grab")
    @AutoApi
    @FormUrlEncoded
    suspend fun grabRedPacket(
        @Field("room_id") roomId: String,
        @Field("collection_id") collection_id: String,
        @Field("secret_order") secret_order: String,
    ): GotRedPacketBean?

    @POST("red_packet2006/getGrabList")
    @AutoApi
    @FormUrlEncoded
    suspend fun fetchRedPacketGrabList(
        @Field("collection_id") collection_id: String,
    ): RedPacketRankBean?

    @TTService
    @POST("voice/chat/my_music_add")
    @FormUrlEncoded
    @AutoApi
    suspend fun addMusic(
        @Field("uid") uid: String,
        @Field("url") room_id: String,
        @Field("name") password: String,
        @Field("size") hat: String,
        @Field("singer") label: String,
        @Field("uploader") hat2: String
    ): CommonParseModel<BaseBean>?

    /**
     * 我的音乐库
     * @param uid String
     * @return CommonListResult<MusicBean>
     */
    @POST("/voice/chat/my_music_library")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchMyMusicLibrary(
        @Field("uid") uid: String,
        @Field("page") room_id: String
    ): CommonListResult<MusicBean>?

    /**
     * 家族音乐库
     * @param uid String
     * @return CommonListResult<MusicBean>
     */
    @POST("voice/chat/family_music")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchFamilyMusic(
        @Field("uid") uid: String,
        @Field("page") room_id: String
    ): CommonListResult<MusicBean>?

    /**
     * 热门音乐
     * @param uid String
     * @return CommonListResult<MusicBean>
     */
    @POST("voice/chat/hot_music_library")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchHotMusicLibrary(
        @Field("uid") uid: String,
        @Field("page") room_id: String
    ): CommonListResult<MusicBean>?
    /**
     * 删除音乐
     * @param uid String
     * @return CommonParseModel<BaseBean>
     */
    @POST("voice/chat/my_music_del")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun deleteMusic(
        @Field("uid") uid: String,
        @Field("id") room_id: String
    ): CommonParseModel<BaseBean>?

    /**
     * 我的音乐库查询
     * @param uid String
     * @return CommonListResult<MusicBean>
     */
    @POST("/voice/chat/my_music_search")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun searchMyMusic(
        @Field("uid") uid: String,
        @Field("keyword") room_id: String
    ): CommonListResult<MusicBean>?

    /**
     * 热门音乐查询
     * @param uid String
     * @param keyword String
     * @return CommonListResult<MusicBean>
     */
    @POST("voice/chat/hot_music_search")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun searchHotMusic(
        @Field("uid") uid: String,
        @Field("keyword") keyword: String
    ): CommonListResult<MusicBean>?

    /**
     * 设置管理员
     * @param room_id String
     * @param ouid String
     * @param uid String
     * @return CommonParseModel<RoleSetBean>
     */
    @POST("voice/chat/manager_operate")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun operateManager(
        @Field("room_id") room_id: String,
        @Field("ouid") ouid: String,
        @Field("uid") uid: String
    ): CommonParseModel<RoleSetBean>?

    /**
     * 黑名单命令
     * @param uid String
     * @param ouid String
     * @param room_id String
     * @param command String
     * @return CommonParseModel<BaseBean>
     */
    @POST("voice/chat/black_operate")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun operateBlackList(
        @Field("uid") uid: String,
        @Field("ouid") ouid: String,
        @Field("room_id") room_id: String,
        @Field("command") command: String
    ): CommonParseModel<BaseBean>?

    @POST("voice/chat/black_operate")
    @TTService
    @FormUrlEncoded
    @AutoApi
    suspend fun operateBlackListSecondary(
        @Field("uid") uid: String,
        @Field("ouid") ouid: String,
        @Field("room_id") room_id: String,
        @Field("command") command: String
    ): CommonParseModel<BaseBean>?


    @GET("chat1008/get_room_label")
    @AutoApi
    suspend fun fetchRoomLabelList(): List<RoomlabelBean>?

    @POST("room2010/radio_banner_info")
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchRadioBanners(
        @Field("type") uid: String,
        @Field("position") isLiver: String,
        @Field("room_id") room_id: String
    ): java.util.ArrayList<BannerBean>?

    @TTService
    @POST("q100/uinfo")
    @FormUrlEncoded
    @AutoApi
    suspend fun fetchUserInfo(
        @Field("uid") uid: String,
        @Field("muid") muid: String,
        @Field("room_id") room_id: String
    ): CommonParseModel<UinfoModel>?

    @FormUrlEncoded
    @POST("make2010/house_owner_info")
    @AutoApi
    suspend fun fetchHouseOwnerInfo(@Field("room_id") roomId: String): UserInfo?



    @FormUrlEncoded
    @POST("/grab/give")
    @TTService
    @AutoApi
    suspend fun giveGrab(
        @Field("uid") uid: String,
        @Field("auid") auid: String,
        @Field("isliver") isliver: Boolean,
        @Field("grabid") grabid: String,
        @Field("num") num: String,
        @Field("prop") prop: String,
        @Field("is_mysterious") is_mysterious: Int,
        @Field("camp") camp: Int
    ): CommonParseModel<Any>?

    /** 碎片兑换 */
    @FormUrlEncoded
    @POST("game2010/fragment_exchange")
    @AutoApi
    suspend fun exchangeFragment(@Field("id") id: String): ExchangeGiftBean?

    @GET("game2010/fragment_exchange_list")
    @AutoApi
    suspend fun fetchFragmentExchangeList(): ExchangeBean?


}
