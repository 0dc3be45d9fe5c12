/*
 * Declares the HTTP contract for live-room features as a Retrofit interface, so Retrofit generates
 * the implementation at runtime and the interface holds no state. Each method maps to one
 * endpoint. Most send a form-urlencoded POST built from their @Field parameters, a few send a GET
 * built from @Query parameters, and each returns an RxJava 2 Observable of the decoded body. The
 * Observable is cold: nothing is sent until it is subscribed, and every new subscription sends the
 * request again. Every method carries the same RenovaceThread setting plus an AutoApi marker,
 * either bare or with filterCommonParseModel set to false.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.RoomInfoModel
import com.sellaza.base.bean.AftrtHtmlModel
import com.sellaza.base.bean.AssistantModel
import com.sellaza.base.bean.AuthInfoModel
import com.sellaza.base.bean.BuyFreeGrabModel
import com.sellaza.base.bean.ChoosePKModel
import com.sellaza.base.bean.CollectPollenModel
import com.sellaza.base.bean.CollectionModel
import com.sellaza.base.bean.EggyGameModel
import com.sellaza.base.bean.EggyHammerModel
import com.sellaza.base.bean.EggyRewardModel
import com.sellaza.base.bean.EndLiveModel
import com.sellaza.base.bean.FansCheckModel
import com.sellaza.base.bean.GetFreeGrabModel
import com.sellaza.base.bean.GiftAnimationModel
import com.sellaza.base.bean.GiftListModel
import com.sellaza.base.bean.GiftPackModel
import com.sellaza.base.bean.GoddessHeadModel
import com.sellaza.base.bean.GoddessListModel
import com.sellaza.base.bean.LiaoTaModel
import com.sellaza.base.bean.MemberModel
import com.sellaza.base.bean.MyCapitalModel
import com.sellaza.base.bean.MyCoinNum
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.OpenRedEnvelopeModel
import com.sellaza.base.bean.PKStreamModel
import com.sellaza.base.bean.PickGoddessModel
import com.sellaza.base.bean.PickGoddessPageModel
import com.sellaza.base.bean.PickGoddessRewardModel
import com.sellaza.base.bean.PickHistoryModel
import com.sellaza.base.bean.PickRankModel
import com.sellaza.base.bean.PollenTaskModel
import com.sellaza.base.bean.PropModel
import com.sellaza.base.bean.PushUrlModel
import com.sellaza.base.bean.QrCodeModel
import com.sellaza.base.bean.RaiderModel
import com.sellaza.base.bean.RedEnvelopeInfoModel
import com.sellaza.base.bean.SmsOverseas
import com.sellaza.base.bean.SpecialGiftModel
import com.sellaza.base.bean.StartLiveModel
import com.sellaza.base.bean.SwitchModel
import com.sellaza.base.bean.UsepropConfigModel
import com.sellaza.base.bean.UserAuthInfoModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.live.InviteModel
import com.sellaza.base.bean.live.LiveModel
import com.quararen.base.been.UinfoModel
import com.sellaza.base.bean.pk.PKRequestBean
import com.sellaza.base.bean.user.BannerModel
import com.sellaza.base.bean.user.UserInfoModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit API for live room, gift, PK and link-mic requests; results are observed on the main thread.
 */
interface RoomService {


    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/q100/getAuthInfo")
    @FormUrlEncoded
    fun getAuthInfo(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<AuthInfoModel>>

    /**
     * The nullable Any type argument gives callers no typed payload, so only the surrounding
     * CommonParseModel carries usable information.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/live/destroyGroup")
    @FormUrlEncoded
    fun destroyGroup(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<Any?>>

    /**
     * This method and enterroom below post the same three keys to the same path, /live/join. Here
     * the parameters are declared as rid, uid, secret; in enterroom they are uid, rid, secret. A
     * caller using positional arguments who switches from one to the other would send the room id
     * under uid. The two also differ in their AutoApi flag.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/live/join")
    @FormUrlEncoded
    fun getEnterRoom(
        @Field("rid") rid: String,
        @Field("uid") uid: String,
        @Field("secret") secret: String
    ): Observable<CommonParseModel<NewEnterModel>>

    /**
     * Retrofit writes form fields in parameter order, so this body starts with uid, whereas
     * getEnterRoom's body starts with rid. The keys and values are otherwise identical.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/live/join")
    @FormUrlEncoded
    fun enterroom(
        @Field("uid") uid: String,
        @Field("rid") rid: String,
        @Field("secret") secret: String
    ): Observable<CommonParseModel<NewEnterModel>>

    /**
     * Declares rid then uid, the same order as getEnterRoom, so arguments can be passed in the
     * same sequence for joining and leaving.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/live/leave")
    @FormUrlEncoded
    fun getOutRoom(
        @Field("rid") rid: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Kotlin names and wire keys cross over here: the parameter peerId is sent as uid, and the
     * parameter uid is sent as muid. Because muid is an Int, it is converted to decimal text, so
     * 42 goes out as muid=42.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/user/card")
    @FormUrlEncoded
    fun getRoomUserInfo(
        @Field("uid") peerId: String,
        @Field("muid") uid: Int,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<UinfoModel>>

    /**
     * Every counter is typed String, so the caller decides the number format, and the value is
     * sent exactly as given. For example, a watchCount of "120" is posted as watchCount=120.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/live/off")
    @FormUrlEncoded
    fun endlive(
        @Field("uid") uid: String,
        @Field("watchCount") watchCount: String,
        @Field("admireCount") admireCount: String,
        @Field("timeSpan") timeSpan: String
    ): Observable<CommonParseModel<EndLiveModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/live/on")
    @FormUrlEncoded
    fun getStartLive(
        @Field("uid") uid: String,
        @Field("username") username: String,
        @Field("avatar") avatar: String,
        @Field("title") title: String,
        @Field("cover") cover: String,
        @Field("chatRoomId") chatRoomId: String,
        @Field("avRoomId") avRoomId: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String,
        @Field("address") address: String,
        @Field("iscryptshow") iscryptshow: String,
        @Field("room_password") room_password: String
    ): Observable<CommonParseModel<StartLiveModel>>

    /**
     * The same path family /live/group* is used by getGroupManage. The keys here are uid, type,
     * adminUid and cpi, and the response is decoded into InviteModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/live/groupadmin")
    @FormUrlEncoded
    fun groupadmin(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("adminUid") adminUid: String,
        @Field("cpi") cpi: String
    ): Observable<CommonParseModel<InviteModel>>

    /**
     * The Kotlin parameter named field is sent under the key "field", next to contents. Both are
     * free-form Strings passed through unchanged.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/q100/useprop")
    @FormUrlEncoded
    fun getUseprop(
        @Field("uid") uid: String,
        @Field("auid") auid: String,
        @Field("field") field: String,
        @Field("contents") contents: String
    ): Observable<CommonParseModel<UsepropConfigModel>>

    /**
     * Both ids are Strings, so no numeric conversion happens. RoomInfoModel is imported from
     * com.sellaza.base rather than from its bean package.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/live/getRoomInfo")
    @FormUrlEncoded
    fun getRoomInfo(
        @Field("uid") uid: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<RoomInfoModel>>

    /**
     * Takes only the caller's uid. The response is decoded into QrCodeModel inside the common
     * wrapper.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/live/getQrCodeImage")
    @FormUrlEncoded
    fun getQrCodeImage(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<QrCodeModel>>

    /**
     * Uses the same uid/auid pair as getRoomInfo but a different path, and decodes into LiveModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/live/getOneAnchorLiveRoomData")
    @FormUrlEncoded
    fun getOneLiveModel(
        @Field("uid") uid: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<LiveModel>>

    /**
     * Decodes into the same UsepropConfigModel as getUseprop, so changing that class affects how
     * both responses are read.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/q100/allprice")
    @FormUrlEncoded
    fun getAllprice(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<UsepropConfigModel>>

    /**
     * Both ends of the stream are sent as Strings under muid and suid, plus a cross flag. Like
     * getMypushurl, it decodes into PushUrlModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/slive/smpushurl")
    @FormUrlEncoded
    fun getSmPushUrl(
        @Field("muid") muid: String,
        @Field("suid") suid: String,
        @Field("cross") cross: String
    ): Observable<CommonParseModel<PushUrlModel>>

    /**
     * The key is spelled dellUid here and delluid in setnospeaking and setnologin. Wire keys are
     * matched as exact strings, so each spelling must stay as written.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/live/groupmanage")
    @FormUrlEncoded
    fun getGroupManage(
        @Field("uid") uid: String,
        @Field("adminUid") adminUid: String,
        @Field("command") command: String,
        @Field("type") type: String,
        @Field("dellUid") dellUid: String,
        @Field("cpi") cpi: String
    ): Observable<CommonParseModel<Any>>

    /**
     * More crossed names: showId is sent as uid, and timespan is sent as endTS.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/slive/appControlLiveSteam")
    @FormUrlEncoded
    fun setControlLiveSteam(
        @Field("adminUid") adminUid: String,
        @Field("uid") showId: String,
        @Field("endTS") timespan: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Takes five String keys. The mute timespan is sent as text, so its unit and format are left
     * to the caller.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/live/setnospeaking")
    @FormUrlEncoded
    fun setnospeaking(
        @Field("uid") uid: String,
        @Field("delluid") delluid: String,
        @Field("crid") crid: String,
        @Field("type") type: String,
        @Field("timespan") timespan: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Takes only uid, and decodes the same PushUrlModel as getSmPushUrl.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/slive/mypushurl")
    @FormUrlEncoded
    fun getMypushurl(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<PushUrlModel>>

    /**
     * The parameter uid is sent as auid, and othersId is sent as others. The command String picks
     * the operation on the server side.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/slive/mixtwostream")
    @FormUrlEncoded
    fun mixtwostream(
        @Field("auid") uid: String,
        @Field("others") othersId: String,
        @Field("command") command: String
    ): Observable<CommonParseModel<Any>>

    /**
     * The two ids are Int and go out as decimal text. The path is /live/dellblacklist, and command
     * selects the action.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/live/dellblacklist")
    @FormUrlEncoded
    fun optionBlackList(
        @Field("uid") uid: Int,
        @Field("buid") buid: Int,
        @Field("command") command: String
    ): Observable<CommonParseModel<Any>>

    /**
     * is_anchor is a Boolean, which Retrofit's default string conversion sends as the text true or
     * false.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/q100/report")
    @FormUrlEncoded
    fun getReport(
        @Field("uid") uid: String,
        @Field("ruid") ruid: String,
        @Field("reason") reason: String,
        @Field("is_anchor") is_anchor: Boolean
    ): Observable<CommonParseModel<Any>>

    /**
     * Decodes into CommonListResult instead of CommonParseModel, because the payload is a list of
     * MemberModel. The is_list value is a String chosen by the caller.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/room/member")
    @FormUrlEncoded
    fun getRoomMember(
        @Field("rid") rid: String,
        @Field("cpi") cpi: String,
        @Field("uid") uid: String,
        @Field("is_list") is_list: String
    ): Observable<CommonListResult<MemberModel>>

    /**
     * All five keys are Strings, including smsid and type, which the caller must supply alongside
     * the code and cellphone.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/user/cellphone/bind")
    @FormUrlEncoded
    fun bindMobilePhone(
        @Field("uid") uid: String,
        @Field("code") code: String,
        @Field("cellphone") cellphone: String,
        @Field("smsid") smsid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * The red-envelope identifier goes under the key auid_red_id, next to the sharer and the
     * share_type.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/q101/sharecallback")
    @FormUrlEncoded
    fun sharecallback(
        @Field("uid") uid: String,
        @Field("sharer") sharer: String,
        @Field("share_type") share_type: String,
        @Field("auid_red_id") auid_red_id: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Sends no uid. app is an Int, while version and v are separate String keys.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/q100/switchs")
    @FormUrlEncoded
    fun switchs(
        @Field("posi") posi: String,
        @Field("app") app: Int,
        @Field("version") version: String,
        @Field("v") v: String,
        @Field("tune") tune: String
    ): Observable<CommonParseModel<SwitchModel>>

    /**
     * Takes only uid, uses bare AutoApi, and decodes MyCapitalModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/q100/mycapital")
    @FormUrlEncoded
    fun getMyCapital(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<MyCapitalModel>>

    /**
     * Takes only uid and decodes AftrtHtmlModel. The class name is spelled as it appears in the
     * imports.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/q100/enterh5after")
    @FormUrlEncoded
    fun enterh5after(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<AftrtHtmlModel>>


    /**
     * Takes only uid and decodes the full UserInfoModel from the user package.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/user/setting/center")
    @FormUrlEncoded
    fun settingcenter(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<UserInfoModel>>

    /**
     * Decodes into the nested GiftAnimationModel.DataBean rather than into a top-level model.
     * isliver is a Boolean sent as true or false, while is_mysterious and camp are Ints, so 1 goes
     * out as the text 1.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/grab/give")
    @FormUrlEncoded
    fun getBuygrab(
        @Field("uid") uid: String,
        @Field("auid") auid: String,
        @Field("isliver") isliver: Boolean,
        @Field("grabid") grabid: String,
        @Field("num") num: String,
        @Field("prop") prop: String,
        @Field("is_mysterious") is_mysterious: Int,
        @Field("camp") camp: Int
    ): Observable<CommonParseModel<GiftAnimationModel.DataBean>>


    /**
     * Takes only uid and decodes UserAuthInfoModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/auth/idcard/check")
    @FormUrlEncoded
    fun userAuthInfo(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<UserAuthInfoModel>>


    /**
     * Sends no uid. The body holds only name and cardId.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/auth/idcard/recognition")
    @FormUrlEncoded
    fun recognition(
        @Field("name") name: String,
        @Field("cardId") cardId: String
    ): Observable<CommonParseModel<Any>>


    /**
     * times is a String, so any count must be formatted by the caller before it is sent.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/q130/userwatchtask")
    @FormUrlEncoded
    fun userwatchtask(
        @Field("uid") uid: String,
        @Field("times") times: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Takes only uid and returns an untyped payload.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/q130/suspendtimer")
    @FormUrlEncoded
    fun suspendtimer(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * The nullable type argument lets Kotlin callers treat the decoded payload as possibly null.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/q130/iscanbuyfreegrab")
    @FormUrlEncoded
    fun iscanbuyfreegrab(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<GetFreeGrabModel?>>

    /**
     * Takes only uid and decodes GiftPackModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/q101/rucksack")
    @FormUrlEncoded
    fun rucksack(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<GiftPackModel>>

    /**
     * grabid, num and round are Ints sent as decimal text. For example, num = 3 and round = 2 are
     * posted as num=3 and round=2.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/q130/buyfreegrab")
    @FormUrlEncoded
    fun buyfreegrab(
        @Field("uid") uid: String,
        @Field("auid") auid: String,
        @Field("grabid") grabid: Int,
        @Field("num") num: Int,
        @Field("round") round: Int
    ): Observable<CommonParseModel<BuyFreeGrabModel?>>

    /**
     * Decodes PKStreamModel for the uid/auid pair. The path sits under the /v1/q170 prefix shared
     * by the PK and egg endpoints.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q170/getPKsteamurl")
    @FormUrlEncoded
    fun getPKsteamurl(
        @Field("uid") uid: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<PKStreamModel>>

    /**
     * Unlike most methods here, the result is not wrapped in CommonParseModel or CommonListResult,
     * so GiftListModel itself must match the whole response body.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/grab/show")
    @FormUrlEncoded
    fun getGiftList(
        @Field("uid") uid: String
    ): Observable<GiftListModel?>

    /**
     * Posts the same three keys as inviteUser below, but as a form body rather than a query
     * string.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/invite/iscaninvite")
    @FormUrlEncoded
    fun iscaninvite(
        @Field("uid") uid: String,
        @Field("inviteid") inviteid: String,
        @Field("inputtype") inputtype: String
    ): Observable<CommonParseModel<Any?>>

    /**
     * Marking a field encoded = true makes Retrofit insert its value without URL-encoding. Decimal
     * digits need no encoding, so uid 7, page 2, limit 20 are sent as uid=7&page=2&limit=20 either
     * way.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/allactivity/lostRaidersPage")
    @FormUrlEncoded
    fun lostRaidersPage(
        @Field(value = "uid", encoded = true) uid: Int,
        @Field(value = "page", encoded = true) page: Int,
        @Field(value = "limit", encoded = true) limit: Int
    ): Observable<CommonParseModel<RaiderModel?>>

    /**
     * A GET, so uid, inviteid and inputtype go into the query string. Retrofit URL-encodes these
     * values because encoded is not set.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @GET("/invite/inviteUser")
    fun inviteUser(
        @Query("uid") uid: String,
        @Query("inviteid") inviteid: String,
        @Query("inputtype") inputtype: String
    ): Observable<CommonParseModel<Any?>>

    /**
     * Takes only uid. The nullable type argument on SpecialGiftModel works the same way as in
     * iscanbuyfreegrab.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/q140/getSpeciallist")
    @FormUrlEncoded
    fun getSpecialGift(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<SpecialGiftModel?>>

    /**
     * Takes only uid and decodes OpenRedEnvelopeModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q170/getRedPackets")
    @FormUrlEncoded
    fun getRedPackets(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<OpenRedEnvelopeModel>>

    /**
     * Same single uid key as getRedPackets, but it decodes RedEnvelopeInfoModel instead.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q170/getRedPacketInfo")
    @FormUrlEncoded
    fun getRedPacketInfo(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<RedEnvelopeInfoModel>>

    /**
     * type is an Int that selects the ranking. The response is a CommonListResult of
     * CollectionModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q170/getCollectionRank")
    @FormUrlEncoded
    fun getCollectionRank(
        @Field("uid") uid: String,
        @Field("type") type: Int
    ): Observable<CommonListResult<CollectionModel>>

    /**
     * The path segment here is q1170, while getGoddessListPage uses q150. Each string is sent
     * exactly as written.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q1170/goddessHeadPage")
    @FormUrlEncoded
    fun getGoddessHeadPage(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<GoddessHeadModel>>

    /**
     * goddess, cpi and limit are Ints, so a page size of 20 is posted as limit=20.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q150/goddessListPage")
    @FormUrlEncoded
    fun getGoddessListPage(
        @Field("uid") uid: String,
        @Field("goddess") goddess: Int,
        @Field("cpi") cpi: Int,
        @Field("limit") limit: Int
    ): Observable<CommonParseModel<GoddessListModel>>

    /**
     * rename is sent alongside followuid. All four keys are Strings.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/user/follow")
    @FormUrlEncoded
    fun followUser(
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("followuid") followuid: String,
        @Field("rename") rename: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Declares delluid before uid, the reverse of the usual uid-first order, so positional callers
     * must follow this signature.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/q101/setnologin")
    @FormUrlEncoded
    fun setnologin(
        @Field("delluid") delluid: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Takes only uid and decodes MyCoinNum, using bare AutoApi.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/q101/mycoinremain")
    @FormUrlEncoded
    fun getMyCoin(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<MyCoinNum>>

    /**
     * This is a different endpoint from linkMicSureToMix, since the path segment is q170 here
     * versus q1130 there. pk_id, status, is_pkAgain and old_pk_id are Ints.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q170/sureToMix")
    @FormUrlEncoded
    fun sureToMix(
        @Field("uid") uid: String,
        @Field("pk_id") pk_id: Int,
        @Field("status") status: Int,
        @Field("is_pkAgain") is_pkAgain: Int,
        @Field("old_pk_id") old_pk_id: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * A GET whose five values go into the query string. region is the only Int among them.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @GET("/q100/roomLunbo")
    fun roomLunbo(
        @Query("uid") uid: String,
        @Query("auid") auid: String,
        @Query("posi") posi: String,
        @Query("auth") auth: String,
        @Query("region") region: Int
    ): Observable<CommonListResult<BannerModel>>

    /**
     * Sends only token, with no uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/q100/uidBindWeiXin")
    @FormUrlEncoded
    fun uidBindWeiXin(
        @Field("token") token: String
    ): Observable<CommonParseModel<Any>>

    /**
     * The path uses an uppercase Q180, while isCanSendCoin uses q180. Retrofit sends the path as
     * written and URL paths are case-sensitive, so changing the case changes the request. Both ids
     * are Ints marked encoded.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/Q180/fansSignIn")
    @FormUrlEncoded
    fun fansSignIn(
        @Field(value = "uid", encoded = true) uid: Int,
        @Field(value = "auid", encoded = true) auid: Int
    ): Observable<CommonParseModel<FansCheckModel>>

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path. With a
     * base path of /api/ it becomes /api/v1/q190/pickGoddess, while pickGoddessRecord's
     * leading-slash path becomes /v1/q190/pickGoddessRecord at the host root.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("v1/q190/pickGoddess")
    @FormUrlEncoded
    fun pickGoddess(
        @Field("uid") uid: String,
        @Field("goddess") goddess: Int,
        @Field("type") type: Int,
        @Field("is_new") is_new: Int
    ): Observable<CommonParseModel<PickGoddessModel>>

    /**
     * Has a leading slash, unlike pickGoddess. The response is a CommonListResult of
     * PickHistoryModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q190/pickGoddessRecord")
    @FormUrlEncoded
    fun pickGoddessRecord(
        @Field("uid") uid: String
    ): Observable<CommonListResult<PickHistoryModel>>

    /**
     * Has a leading slash. The response is a list of PickRankModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q190/pickGoddessMonthList")
    @FormUrlEncoded
    fun pickGoddessMonthList(
        @Field("uid") uid: String
    ): Observable<CommonListResult<PickRankModel>>

    /**
     * No leading slash, so it resolves relative to the base path in the same way as pickGoddess.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("v1/q190/pickGoddessPage")
    @FormUrlEncoded
    fun pickGoddessPage(
        @Field("uid") uid: String,
        @Field("is_new") is_new: Int
    ): Observable<CommonParseModel<PickGoddessPageModel>>

    /**
     * No leading slash, like pickGoddessPage. Takes only uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("v1/q190/isPickAward")
    @FormUrlEncoded
    fun isPickAward(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<PickGoddessRewardModel>>

    /**
     * The caller's id is not sent. The body carries only ouid and type, under the uppercase Q1160
     * segment.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/Q1160/inviteGoddessCard")
    @FormUrlEncoded
    fun inviteGoddessCard(
        @Field("ouid") ouid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * The payload is a list of plain Strings inside CommonListResult.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/q100/anchorannounce")
    @FormUrlEncoded
    fun anchorannounce(
        @Field("uid") uid: String
    ): Observable<CommonListResult<String>>

    /**
     * Has no parameters, so every call builds the identical GET request.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @GET("/live/anchorAssistant")
    fun anchorAssistant(): Observable<CommonParseModel<AssistantModel>>

    /**
     * Takes only uid. It sits under the q1130 prefix shared with sendLMRequest, responseLM and
     * linkMicSureToMix.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q1130/endLM")
    @FormUrlEncoded
    fun endLM(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<Any>>


    /**
     * num is a String here, and the result is decoded into EggyRewardModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q170/smashEgg")
    @FormUrlEncoded
    fun smashEgg(
        @Field("uid") uid: String,
        @Field("num") num: String
    ): Observable<CommonParseModel<EggyRewardModel>>

    /**
     * Returns Observable<Any> with no wrapper, so callers receive an untyped decoded body. The
     * three keys are Ints.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/voice/chat/receiveUser")
    @FormUrlEncoded
    fun receiveUser(
        @Field("uid") uid: Int,
        @Field("auid") auid: Int,
        @Field("type") type: Int
    ): Observable<Any>

    /**
     * Takes only uid and decodes EggyGameModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q170/smashEggPage")
    @FormUrlEncoded
    fun smashEggPage(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<EggyGameModel>>

    /**
     * The parameter named page is sent under the key num.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q170/buyHammer")
    @FormUrlEncoded
    fun buyHammer(
        @Field("uid") uid: String,
        @Field("num") page: String
    ): Observable<CommonParseModel<EggyHammerModel>>

    /**
     * Takes the uid/auid pair as Strings and returns an untyped payload.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q170/anchorLmStatus")
    @FormUrlEncoded
    fun anchorLmStatus(
        @Field("uid") uid: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * The path uses an uppercase Q170, while sendPKRequest uses q170. Takes only uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/Q170/chosePKType")
    @FormUrlEncoded
    fun chosePKType(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<ChoosePKModel>>


    /**
     * sure_PK is a String chosen by the caller. The response is decoded into PKRequestBean from
     * the pk package.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q170/sendPKrequest")
    @FormUrlEncoded
    fun sendPKRequest(
        @Field("uid") uid: String,
        @Field("ouid") ouid: String,
        @Field("sure_PK") sure_PK: String
    ): Observable<CommonParseModel<PKRequestBean>>

    /**
     * Posts uid and auid to the q1130 sureToMix path, which is a different endpoint from sureToMix
     * under q170.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q1130/sureToMix")
    @FormUrlEncoded
    fun linkMicSureToMix(
        @Field("uid") uid: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * status is an Int here, while userResponseCoin sends its status as a String.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q1130/responseLM")
    @FormUrlEncoded
    fun responseLM(
        @Field("uid") uid: String,
        @Field("auid") auid: String,
        @Field("status") status: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * Takes the same uid/auid pair as linkMicSureToMix and returns an untyped payload.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q1130/sendLMRequest")
    @FormUrlEncoded
    fun sendLMRequest(
        @Field("uid") uid: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * The response is a list of PropModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q170/propIntroduce")
    @FormUrlEncoded
    fun propIntroduce(
        @Field("uid") uid: String
    ): Observable<CommonListResult<PropModel>>

    /**
     * Both ids are Ints marked encoded. The path uses uppercase Q1130, while collectPollen uses
     * q1130.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/Q1130/pollenAnchorTask")
    @FormUrlEncoded
    fun pollenAnchorTask(
        @Field(value = "uid", encoded = true) uid: Int,
        @Field(value = "auid", encoded = true) auid: Int
    ): Observable<CommonParseModel<PollenTaskModel>>

    /**
     * Ints marked encoded, as in pollenAnchorTask. The response is decoded into
     * CollectPollenModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q1130/collectPollen")
    @FormUrlEncoded
    fun collectPollen(
        @Field(value = "uid", encoded = true) uid: Int,
        @Field(value = "auid", encoded = true) auid: Int
    ): Observable<CommonParseModel<CollectPollenModel>>

    /**
     * These String fields are marked encoded, so Retrofit inserts them unencoded and the caller
     * must pre-encode any reserved characters. For example, under form decoding a raw area code
     * "+44" would be read as a space followed by 44, so it must be passed as "%2B44".
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/live/sendSmsOverseas")
    @FormUrlEncoded
    fun sendSmsOverseas(
        @Field(value = "cellphone", encoded = true) cellphone: String,
        @Field(value = "type", encoded = true) type: String,
        @Field(value = "areaCode", encoded = true) areaCode: String
    ): Observable<CommonParseModel<SmsOverseas>>

    /**
     * Decodes LiaoTaModel for the uid/auid pair.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q180/isCanSendCoin")
    @FormUrlEncoded
    fun isCanSendCoin(
        @Field("uid") uid: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<LiaoTaModel>>

    /**
     * status is a String, in contrast to the Int status in responseLM.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @POST("/v1/q180/userResponseCoin")
    @FormUrlEncoded
    fun userResponseCoin(
        @Field("uid") uid: String,
        @Field("auid") auid: String,
        @Field("status") status: String
    ): Observable<CommonParseModel<Any>>


}
