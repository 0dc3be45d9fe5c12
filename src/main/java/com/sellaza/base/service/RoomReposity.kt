/*
 * Maps each room, account, game and anchor request of RoomService to an Observable that the
 * screens subscribe to. Every method builds its request inside a SimpleDataSource lambda over
 * apiService, which is the RoomService that BaseReposity<RoomService> supplies, and returns that
 * source's fetch() result. The extension chained onto the raw call matches the return type:
 * filterHttpCode where a bare model comes back, onlyFilterHttpCode for a CommonParseModel and
 * listOnlyFilterHttpCode for a CommonListResult. The class declares no fields of its own, and no
 * method here reads another's result, so this code sets no required order between calls.
 */
package com.sellaza.base.service

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.sellaza.base.RoomInfoModel
import com.sellaza.base.bean.GiftAnimationModel
import com.sellaza.base.bean.GiftPackModel
import com.sellaza.base.bean.live.InviteModel
import com.sellaza.base.bean.LiaoTaModel
import com.sellaza.base.bean.MemberModel
import com.sellaza.base.bean.MyCapitalModel
import com.sellaza.base.bean.MyCoinNum
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.FansCheckModel
import com.sellaza.base.bean.RedEnvelopeInfoModel
import com.sellaza.base.bean.UsepropConfigModel
import com.sellaza.base.bean.user.BannerModel
import com.quararen.base.been.UinfoModel
import com.sellaza.base.bean.BuyFreeGrabModel
import com.sellaza.base.bean.CollectionModel
import com.sellaza.base.bean.EggyGameModel
import com.sellaza.base.bean.EggyHammerModel
import com.sellaza.base.bean.EggyRewardModel
import com.sellaza.base.bean.GetFreeGrabModel
import com.sellaza.base.bean.PropModel
import com.sellaza.base.bean.SmsOverseas
import com.sellaza.base.bean.UserAuthInfoModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.filterHttpCode
import com.sellaza.base.ext.listOnlyFilterHttpCode
import com.sellaza.base.ext.onlyFilterHttpCode
import com.sellaza.base.bean.AssistantModel
import com.sellaza.base.bean.ChoosePKModel
import com.sellaza.base.bean.CollectPollenModel
import com.sellaza.base.bean.EndLiveModel
import com.sellaza.base.bean.PollenTaskModel
import com.sellaza.base.bean.PushUrlModel
import com.sellaza.base.bean.QrCodeModel
import com.sellaza.base.bean.StartLiveModel
import com.sellaza.base.bean.user.UserInfoModel
import io.reactivex.Observable

/**
 * The calls of RoomService that the screens make. recognition and userAuthInfo hand on the envelope
 * unchecked: their callers read its code.
 */
@Suppress("UNCHECKED_CAST")
class RoomReposity : BaseReposity<RoomService>() {

    /**
     * The five strings go to the service in this order and are not checked here, so an empty code
     * or smsid is sent as it is.
     */
    fun bindMobilePhone(uid: String, code: String, cellphone: String, smsid: String, type: String):
            Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.bindMobilePhone(uid, code, cellphone, smsid, type).onlyFilterHttpCode() }.fetch()

    fun uidBindWeiXin(token: String): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.uidBindWeiXin(token).onlyFilterHttpCode() }.fetch()

    /**
     * Unlike the bind calls, this one chains filterHttpCode, so the Observable carries the
     * SmsOverseas model itself rather than a CommonParseModel around it.
     */
    fun sendSmsOverseas(cellphone: String, type: String, areaCode: String): Observable<SmsOverseas> =
        SimpleDataSource { apiService.sendSmsOverseas(cellphone, type, areaCode).filterHttpCode() }.fetch()

    /**
     * num is a String here but an Int in buyfreegrab, so the amount is sent as text exactly as the
     * caller formats it.
     */
    fun buyHammer(uid: String, num: String): Observable<CommonParseModel<EggyHammerModel>> =
        SimpleDataSource { apiService.buyHammer(uid, num).onlyFilterHttpCode() }.fetch()

    /**
     * A list endpoint, so listOnlyFilterHttpCode is chained and the screen gets a
     * CommonListResult; type is passed on as an Int with no range check.
     */
    fun getCollectionRank(uid: String, type: Int): Observable<CommonListResult<CollectionModel>> =
        SimpleDataSource { apiService.getCollectionRank(uid, type).listOnlyFilterHttpCode() }.fetch()

    fun propIntroduce(uid: String): Observable<CommonListResult<PropModel>> =
        SimpleDataSource { apiService.propIntroduce(uid).listOnlyFilterHttpCode() }.fetch()

    fun smashEgg(uid: String, num: String): Observable<CommonParseModel<EggyRewardModel>> =
        SimpleDataSource { apiService.smashEgg(uid, num).onlyFilterHttpCode() }.fetch()

    fun smashEggPage(uid: String): Observable<CommonParseModel<EggyGameModel>> =
        SimpleDataSource { apiService.smashEggPage(uid).onlyFilterHttpCode() }.fetch()

    fun buyfreegrab(uid: String, auid: String, grabid: Int, num: Int, round: Int):
            Observable<CommonParseModel<BuyFreeGrabModel>> =
        SimpleDataSource {
            // The Observable from onlyFilterHttpCode is cast to the declared element type, and the
            // class-level UNCHECKED_CAST suppression silences the compiler's warning about it;
            // because generics are erased, the element type is only checked when a value is read.
            apiService.buyfreegrab(uid, auid, grabid, num, round).onlyFilterHttpCode()
                as Observable<CommonParseModel<BuyFreeGrabModel>>
        }.fetch()

    fun iscanbuyfreegrab(uid: String): Observable<CommonParseModel<GetFreeGrabModel>> =
        SimpleDataSource {
            // The same cast as in buyfreegrab, narrowing the result to
            // CommonParseModel<GetFreeGrabModel>.
            apiService.iscanbuyfreegrab(uid).onlyFilterHttpCode() as Observable<CommonParseModel<GetFreeGrabModel>>
        }.fetch()

    fun recognition(name: String, cardId: String): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.recognition(name, cardId) }.fetch()

    fun userAuthInfo(uid: String): Observable<CommonParseModel<UserAuthInfoModel>> =
        SimpleDataSource { apiService.userAuthInfo(uid) }.fetch()
    /**
     * rid, uid and secret are forwarded as given; getOutRoom takes the same rid and uid but no
     * secret.
     */
    fun getEnterRoom(rid: String, uid: String, secret: String): Observable<CommonParseModel<NewEnterModel>> =
        SimpleDataSource { apiService.getEnterRoom(rid, uid, secret).onlyFilterHttpCode() }.fetch()

    fun getOutRoom(rid: String, uid: String): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.getOutRoom(rid, uid).onlyFilterHttpCode() }.fetch()

    fun getRoomInfo(uid: String, auid: String): Observable<CommonParseModel<RoomInfoModel>> =
        SimpleDataSource { apiService.getRoomInfo(uid, auid).onlyFilterHttpCode() }.fetch()

    /**
     * The LiveModel type is written out in full because the bean's live package is not imported in
     * this file.
     */
    fun getOneLiveModel(uid: String, auid: String): Observable<CommonParseModel<com.sellaza.base.bean.live.LiveModel>> =
        SimpleDataSource { apiService.getOneLiveModel(uid, auid).onlyFilterHttpCode() }.fetch()

    /**
     * All four arguments are Strings passed on unchanged, and the reply is a list read through
     * listOnlyFilterHttpCode.
     */
    fun getRoomMember(rid: String, cpi: String, uid: String, isList: String): Observable<CommonListResult<MemberModel>> =
        SimpleDataSource { apiService.getRoomMember(rid, cpi, uid, isList).listOnlyFilterHttpCode() }.fetch()

    /**
     * The service's fourth argument is always an empty string here, so callers of followUser
     * cannot set it; type is forwarded as given.
     */
    fun followUser(uid: String, type: String, followuid: String): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.followUser(uid, type, followuid, "").onlyFilterHttpCode() }.fetch()

    /**
     * isAnchor stays a Boolean all the way to the service, and RoomService decides how it is put
     * into the request.
     */
    fun getReport(uid: String, ruid: String, reason: String, isAnchor: Boolean): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.getReport(uid, ruid, reason, isAnchor).onlyFilterHttpCode() }.fetch()

    /**
     * getMyCoin and getMyCapital chain filterHttpCode and return the bare model, so subscribers
     * get MyCoinNum or MyCapitalModel directly rather than an envelope.
     */
    fun getMyCoin(uid: String): Observable<MyCoinNum> =
        SimpleDataSource { apiService.getMyCoin(uid).filterHttpCode() }.fetch()

    fun getMyCapital(uid: String): Observable<MyCapitalModel> =
        SimpleDataSource { apiService.getMyCapital(uid).filterHttpCode() }.fetch()

    fun rucksack(uid: String): Observable<CommonParseModel<GiftPackModel>> =
        SimpleDataSource { apiService.rucksack(uid).onlyFilterHttpCode() }.fetch()

    /**
     * The caller's six arguments are forwarded and the service's last two are always 0 and 0;
     * isliver goes through as a Boolean.
     */
    fun getBuygrab(uid: String, auid: String, isliver: Boolean, grabid: String, num: String, prop: String):
            Observable<CommonParseModel<GiftAnimationModel.DataBean>> =
        SimpleDataSource { apiService.getBuygrab(uid, auid, isliver, grabid, num, prop, 0, 0).onlyFilterHttpCode() }.fetch()

    fun getAllprice(uid: String): Observable<CommonParseModel<UsepropConfigModel>> =
        SimpleDataSource { apiService.getAllprice(uid).onlyFilterHttpCode() }.fetch()

    /**
     * getAllprice and getUseprop both yield UsepropConfigModel, but this one chains filterHttpCode
     * and emits the model bare, while getAllprice wraps it in CommonParseModel.
     */
    fun getUseprop(uid: String, auid: String, field: String, contents: String): Observable<UsepropConfigModel> =
        SimpleDataSource { apiService.getUseprop(uid, auid, field, contents).filterHttpCode() }.fetch()

    /**
     * The service's fourth argument is always an empty string, as in followUser.
     */
    fun sharecallback(uid: String, sharer: String, shareType: String): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.sharecallback(uid, sharer, shareType, "").onlyFilterHttpCode() }.fetch()

    /**
     * Only uid and auid come from the caller; the service also receives two empty strings and 0,
     * and this method always sends those same values.
     */
    fun roomLunbo(uid: String, auid: String): Observable<CommonListResult<BannerModel>> =
        SimpleDataSource { apiService.roomLunbo(uid, auid, "", "", 0).listOnlyFilterHttpCode() }.fetch()

    fun userwatchtask(uid: String, times: String): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.userwatchtask(uid, times).onlyFilterHttpCode() }.fetch()

    fun getRedPacketInfo(uid: String): Observable<CommonParseModel<RedEnvelopeInfoModel>> =
        SimpleDataSource { apiService.getRedPacketInfo(uid).onlyFilterHttpCode() }.fetch()

    /**
     * fansSignIn, pollenAnchorTask and collectPollen take uid and auid as Ints where most other
     * methods take Strings, so a caller that holds String ids must convert them first.
     */
    fun fansSignIn(uid: Int, auid: Int): Observable<CommonParseModel<FansCheckModel>> =
        SimpleDataSource { apiService.fansSignIn(uid, auid).onlyFilterHttpCode() }.fetch()

    // ---- the anchor's calls: starting and ending a broadcast, push URLs, PK, link mic, pollen ----

    fun getStartLive(uid: String, username: String, avatar: String, title: String, cover: String, chatRoomId: String,
                     avRoomId: String, longitude: String, latitude: String, address: String, iscryptshow: String,
                     roomPassword: String): Observable<StartLiveModel> = SimpleDataSource {
        // All twelve strings are forwarded in parameter order, and the reply comes through
        // filterHttpCode as a bare StartLiveModel.
        apiService.getStartLive(uid, username, avatar, title, cover, chatRoomId, avRoomId, longitude, latitude, address,
            iscryptshow, roomPassword).filterHttpCode()
    }.fetch()

    /**
     * watchCount, admireCount and timeSpan are Strings, so the caller formats the counts and the
     * duration before ending the broadcast.
     */
    fun endlive(uid: String, watchCount: String, admireCount: String, timeSpan: String): Observable<EndLiveModel> =
        SimpleDataSource { apiService.endlive(uid, watchCount, admireCount, timeSpan).filterHttpCode() }.fetch()

    fun getMypushurl(uid: String): Observable<PushUrlModel> =
        SimpleDataSource { apiService.getMypushurl(uid).filterHttpCode() }.fetch()

    /**
     * Returns the same PushUrlModel as getMypushurl, but takes two user ids and cross instead of a
     * single uid.
     */
    fun getSmPushUrl(muid: String, suid: String, cross: String): Observable<PushUrlModel> =
        SimpleDataSource { apiService.getSmPushUrl(muid, suid, cross).filterHttpCode() }.fetch()

    fun getQrCodeImage(uid: String): Observable<CommonParseModel<QrCodeModel>> =
        SimpleDataSource { apiService.getQrCodeImage(uid).onlyFilterHttpCode() }.fetch()

    /**
     * The list elements are plain Strings, with no bean around each entry.
     */
    fun anchorannounce(uid: String): Observable<CommonListResult<String>> =
        SimpleDataSource { apiService.anchorannounce(uid).listOnlyFilterHttpCode() }.fetch()

    /**
     * The only call here with no arguments, so the request contains nothing from the caller.
     */
    fun anchorAssistant(): Observable<CommonParseModel<AssistantModel>> =
        SimpleDataSource { apiService.anchorAssistant().onlyFilterHttpCode() }.fetch()

    fun chosePKType(uid: String): Observable<CommonParseModel<ChoosePKModel>> =
        SimpleDataSource { apiService.chosePKType(uid).onlyFilterHttpCode() }.fetch()

    /**
     * All five values are Ints forwarded in order with no check between them, so a swapped pkId
     * and oldPkId still compiles.
     */
    fun sureToMix(uid: String, pkId: Int, status: Int, isPkAgain: Int, oldPkId: Int): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.sureToMix(uid, pkId, status, isPkAgain, oldPkId).onlyFilterHttpCode() }.fetch()

    /**
     * responseLM and endLM return CommonParseModel<Any>, so subscribers read only the envelope.
     */
    fun responseLM(uid: String, auid: String, status: Int): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.responseLM(uid, auid, status).onlyFilterHttpCode() }.fetch()

    fun endLM(uid: String): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.endLM(uid).onlyFilterHttpCode() }.fetch()

    fun pollenAnchorTask(uid: Int, auid: Int): Observable<CommonParseModel<PollenTaskModel>> =
        SimpleDataSource { apiService.pollenAnchorTask(uid, auid).onlyFilterHttpCode() }.fetch()

    fun collectPollen(uid: Int, auid: Int): Observable<CommonParseModel<CollectPollenModel>> =
        SimpleDataSource { apiService.collectPollen(uid, auid).onlyFilterHttpCode() }.fetch()

    fun settingcenter(uid: String): Observable<CommonParseModel<UserInfoModel>> =
        SimpleDataSource { apiService.settingcenter(uid).onlyFilterHttpCode() }.fetch()
    /**
     * Ids come in three types here: peerId and auid as Strings, and uid as an Int.
     */
    fun getRoomUserInfo(peerId: String, uid: Int, auid: String): Observable<CommonParseModel<UinfoModel>> =
        SimpleDataSource { apiService.getRoomUserInfo(peerId, uid, auid).onlyFilterHttpCode() }.fetch()

    /**
     * The six Strings are forwarded by position, and because they share one type, a swap of two
     * arguments would compile without notice.
     */
    fun getGroupManage(uid: String, adminUid: String, command: String, type: String, dellUid: String, cpi: String):
            Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.getGroupManage(uid, adminUid, command, type, dellUid, cpi).onlyFilterHttpCode() }.fetch()

    fun setnospeaking(uid: String, delluid: String, crid: String, type: String, timespan: String): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.setnospeaking(uid, delluid, crid, type, timespan).onlyFilterHttpCode() }.fetch()

    /**
     * Here delluid comes before uid, while setnospeaking puts uid first; both are Strings, so
     * swapping them would still compile.
     */
    fun setnologin(delluid: String, uid: String): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.setnologin(delluid, uid).onlyFilterHttpCode() }.fetch()

    fun setControlLiveSteam(adminUid: String, showId: String, timespan: String): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.setControlLiveSteam(adminUid, showId, timespan).onlyFilterHttpCode() }.fetch()

    /**
     * Unlike the other group-management calls, this one returns an InviteModel inside the envelope
     * rather than Any.
     */
    fun groupadmin(uid: String, type: String, adminUid: String, cpi: String): Observable<CommonParseModel<InviteModel>> =
        SimpleDataSource { apiService.groupadmin(uid, type, adminUid, cpi).onlyFilterHttpCode() }.fetch()

    fun isCanSendCoin(uid: String, auid: String): Observable<CommonParseModel<LiaoTaModel>> =
        SimpleDataSource { apiService.isCanSendCoin(uid, auid).onlyFilterHttpCode() }.fetch()

    fun inviteGoddessCard(ouid: String, type: String): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.inviteGoddessCard(ouid, type).onlyFilterHttpCode() }.fetch()
}
