/*
 * Every method except joinGroup sends one request to RoomReposity (or PKRoomReposity for
 * sendPKRequest) with the current user id, and most post the reply to a LiveData of their own.
 * Screens therefore observe fields instead of getting return values. Failures go, depending on the
 * call, to showToastLiveData, to a dedicated error LiveData, to a named error consumer, or to a
 * listener. subscribe's Disposable is discarded, which is why every request method suppresses
 * CheckResult. Nothing here orders, deduplicates or cancels requests, so two quick calls each post
 * their own reply, in whatever order they arrive.
 */
package com.sellaza.app.room.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.renovace2.RenovaceException
import com.sellaza.app.room.fragment.BaseRoomLiveFragment
import com.sellaza.base.bean.GiftAnimationModel
import com.sellaza.base.bean.GiftModel
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.UsepropConfigModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.live.LiveModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.PKRoomReposity
import com.sellaza.base.service.RoomReposity
import com.sellaza.app.application.App
import com.sellaza.im.call.JoinGroupListener
import com.sellaza.imengine.ImEngine
import io.reactivex.functions.Consumer

/**
 * The video room's view model: entering and leaving, room info and members, coins, gifts, danmu,
 * sharing and banners, each result posted to its LiveData.
 */
class LiveRoomViewModel(application: Application, data: Bundle?) : BaseViewModel(application, data) {

    /**
     * Each holder is built by its factory on first read and then reused, so an observer attached
     * early and a later post meet the same instance.
     */
    val afterH5LiveData by lazy { AfterH5LiveDataFactory.invoke() }
    val announceLiveData by lazy { AnnounceLiveDataFactory.invoke() }
    val assistantLiveData by lazy { AssistantLiveDataFactory.invoke() }
    val authInfoLiveData by lazy { AuthInfoLiveDataFactory.invoke() }
    val buyDanmakuLiveData by lazy { BuyDanmakuLiveDataFactory.invoke() }
    val buyGiftLiveData by lazy { BuyGiftLiveDataFactory.invoke() }
    val choosePkLiveData by lazy { ChoosePkLiveDataFactory.invoke() }
    val collectFailLiveData by lazy { CollectFailLiveDataFactory.invoke() }
    val collectPollenLiveData by lazy { CollectPollenLiveDataFactory.invoke() }
    val destroyGroupLiveData by lazy { DestroyGroupLiveDataFactory.invoke() }
    val dogGameSwitchLiveData by lazy { DogGameSwitchLiveDataFactory.invoke() }
    val endLinkMicLiveData by lazy { EndLinkMicLiveDataFactory.invoke() }
    val endLiveLiveData by lazy { EndLiveLiveDataFactory.invoke() }
    val entenModelLiveData by lazy { EntenModelLiveDataFactory.invoke() }
    val entenModelRedBagLiveData by lazy { EntenModelRedBagLiveDataFactory.invoke() }
    val enterModelLiveData by lazy { EnterModelLiveDataFactory.invoke() }
    val errorInfoLiveData by lazy { ErrorInfoLiveDataFactory.invoke() }
    val fansCheckLiveData by lazy { FansCheckLiveDataFactory.invoke() }
    val followLiveData by lazy { FollowLiveDataFactory.invoke() }
    val freeGrabLiveData by lazy { FreeGrabLiveDataFactory.invoke() }
    val getGiftListLiveData by lazy { GetGiftListLiveDataFactory.invoke() }
    val goddessHeadLiveData by lazy { GoddessHeadLiveDataInitializer.invoke() }
    val goddessListLiveData by lazy { GoddessListLiveDataInitializer.invoke() }
    val liaoTaLiveData by lazy { LiaoTaLiveDataInitializer.invoke() }
    val linkMicSureToMixLiveData by lazy { LinkMicSureToMixLiveDataInitializer.invoke() }
    val liveModelLiveData by lazy { LiveModelLiveDataInitializer.invoke() }
    val mixTwoStreamLiveData by lazy { MixTwoStreamLiveDataInitializer.invoke() }
    val myCapitalLiveData by lazy { MyCapitalLiveDataInitializer.invoke() }
    val myCoinNumLiveData by lazy { MyCoinNumLiveDataInitializer.invoke() }
    val openRedEnvelopeFailedLiveData by lazy { OpenRedEnvelopeFailedLiveDataInitializer.invoke() }
    val openRedEnvelopeModelLiveData by lazy { OpenRedEnvelopeModelLiveDataInitializer.invoke() }
    val outRoomData by lazy { OutRoomDataInitializer.invoke() }
    val partnerLiveData by lazy { PartnerLiveDataInitializer.invoke() }
    val pickAwardLiveData by lazy { PickAwardLiveDataInitializer.invoke() }
    val pkRequestFailedLiveData by lazy { PkRequestFailedLiveDataInitializer.invoke() }
    val pkRequestLiveData by lazy { PkRequestLiveDataInitializer.invoke() }
    val pkSteamUrlLiveData by lazy { PkSteamUrlLiveDataInitializer.invoke() }
    val pollenTaskLiveData by lazy { PollenTaskLiveDataInitializer.invoke() }
    val priceLiveData by lazy { PriceLiveDataInitializer.invoke() }
    val pushUrlLiveData by lazy { PushUrlLiveDataInitializer.invoke() }
    val qrCodeLiveData by lazy { QrCodeLiveDataInitializer.invoke() }
    val redEnvelopeInfoLiveData by lazy { RedEnvelopeInfoLiveDataInitializer.invoke() }
    val reportLiveData by lazy { ReportLiveDataInitializer.invoke() }
    val requestLinkMicFailedLiveData by lazy { RequestLinkMicFailedLiveDataInitializer.invoke() }
    val requestLinkMicLiveData by lazy { RequestLinkMicLiveDataInitializer.invoke() }
    val responseLinkMicLiveData by lazy { ResponseLinkMicLiveDataInitializer.invoke() }
    val roomBannerLiveData by lazy { RoomBannerLiveDataInitializer.invoke() }
    val roomInfoLiveData by lazy { RoomInfoLiveDataInitializer.invoke() }
    val roomMemberLiveData by lazy { RoomMemberLiveDataInitializer.invoke() }
    val rucksackLiveData by lazy { RucksackLiveDataInitializer.invoke() }
    val sendGiftErrorLiveData by lazy { SendGiftErrorLiveDataInitializer.invoke() }
    val shareLiveData by lazy { ShareLiveDataInitializer.invoke() }
    val startLiveLiveData by lazy { StartLiveLiveDataInitializer.invoke() }
    val sureToMixLiveData by lazy { SureToMixLiveDataInitializer.invoke() }
    val userAuthInfoLiveData by lazy { UserAuthInfoLiveDataInitializer.invoke() }
    val userInfoLiveData by lazy { UserInfoLiveDataInitializer.invoke() }

    /**
     * A getter, so getRepo is called again on each request instead of being stored in a field.
     */
    private val repo get() = getRepo(RoomReposity::class.java)

    /**
     * Read at each request, not captured when the view model is created. This String form feeds
     * most calls; fansSignIn, pollenAnchorTask and collectPollen use getUserId() directly.
     */
    private val uid get() = UserInfoManager.getUserIdtoString()

    /** Enters the room of liveModel's host; a failure reports the anchor offline to the listener. */
    @SuppressLint("CheckResult")
    fun getEnterRoom(liveModel: LiveModel, secret: String, listener: BaseRoomLiveFragment.OnViewerFragmentListener?) {
        repo.getEnterRoom(liveModel.host.uid, uid, secret).subscribe({
            // Pairs the LiveModel that was asked for with the reply, so the observer knows which
            // room the enter answer belongs to.
            entenModelLiveData.value = EnterRoomWrap(liveModel, it.data)
        }, GetEnterRoomErrorConsumer(listener, liveModel))
    }

    @SuppressLint("CheckResult")
    fun getOutRoom(rid: String) {
        repo.getOutRoom(rid, uid).subscribe({ outRoomData.value = it }, GetOutRoomErrorConsumer)
    }

    @SuppressLint("CheckResult")
    fun getRoomInfo(auid: String) {
        // On failure roomInfoLiveData is left untouched, so observers keep any earlier value.
        repo.getRoomInfo(uid, auid).subscribe({ roomInfoLiveData.value = it }, {
            showToastLiveData.value = it.message
        })
    }

    /** One page (cpi) of the room's online members. */
    @SuppressLint("CheckResult")
    fun getRoomMember(rid: String, cpi: String, isList: String) {
        repo.getRoomMember(rid, cpi, uid, isList).subscribe({ roomMemberLiveData.value = it }, GetRoomMemberErrorConsumer)
    }

    /** type "follow" or "cancel". */
    @SuppressLint("CheckResult")
    fun followUser(auid: String, type: String) {
        repo.followUser(uid, type, auid).subscribe({ followLiveData.value = it }, FollowUserErrorConsumer)
    }

    @SuppressLint("CheckResult")
    fun getReport(ruid: String, reason: String, isAnchor: Boolean) {
        repo.getReport(uid, ruid, reason, isAnchor).subscribe({ reportLiveData.value = it }, GetReportErrorConsumer)
    }

    @SuppressLint("CheckResult")
    fun getMyCoin() {
        repo.getMyCoin(uid).subscribe({ myCoinNumLiveData.value = it }, GetMyCoinErrorConsumer)
    }

    @SuppressLint("CheckResult")
    fun getMyCapital() {
        repo.getMyCapital(uid).subscribe({ myCapitalLiveData.value = it }, GetMyCapitalErrorConsumer)
    }

    /** The user's backpack (props). */
    @SuppressLint("CheckResult")
    fun rucksack() {
        repo.rucksack(uid).subscribe({ rucksackLiveData.value = it }, RucksackErrorHandler)
    }

    /** Sends num of giftModel to auid; a refusal posts its code to sendGiftErrorLiveData. */
    @SuppressLint("CheckResult")
    fun getBuygrab(auid: String, isLiver: Boolean, giftModel: GiftModel, num: String) {
        // The last argument is is_prop rendered as text, so backpack props and bought gifts share
        // this one call.
        repo.getBuygrab(uid, auid, isLiver, giftModel.id, num, giftModel.is_prop.toString()).subscribe({
            // Carries the sent GiftModel and isLiver along with the animation data, because the
            // reply alone does not identify which gift was sent.
            buyGiftLiveData.value = BuyGrabBean(it.data, giftModel, isLiver)
        }, {
            showToastLiveData.value = it.message
            // A RenovaceException yields its server code, and any other failure yields 0. So 0 on
            // sendGiftErrorLiveData means a failure without a server code, such as a network
            // error.
            sendGiftErrorLiveData.value = (it as? RenovaceException)?.code ?: 0
        })
    }

    /** The prices of a paid danmu, a broadcast and a transfer. */
    @SuppressLint("CheckResult")
    fun getAllprice() {
        repo.getAllprice(uid).subscribe({ priceLiveData.value = it }, GetAllpriceErrorConsumer)
    }

    /** Buys a paid danmu ("barrage"), a broadcast ("broadcast") or a transfer ("transfer") with the text. */
    @SuppressLint("CheckResult")
    fun buyDanmaku(auid: String, field: String, contents: String) {
        repo.getUseprop(uid, auid, field, contents).subscribe({
            // field is carried along so that one observer can tell a danmu from a broadcast or a
            // transfer.
            buyDanmakuLiveData.value = BuyDanmaku(field, it)
        }, { showToastLiveData.value = it.message })
    }

    /** Reports a share of sharer's room; type 1 QQ, 2 QZone, 3 WeChat, 4 Moments. */
    @SuppressLint("CheckResult")
    fun sharecallback(sharer: String, type: Int) {
        repo.sharecallback(uid, sharer, type.toString()).subscribe({
            // The share type is kept beside the reply so the observer knows which channel
            // succeeded.
            shareLiveData.value = ShareLiveModel(it, type)
        }, { showToastLiveData.value = it.message })
    }

    /** The banners of the room of auid. */
    @SuppressLint("CheckResult")
    fun roomLunbo(auid: String) {
        repo.roomLunbo(uid, auid).subscribe({ roomBannerLiveData.value = it }, RoomLunboErrorHandler)
    }

    /** Reports the minutes watched. */
    @SuppressLint("CheckResult")
    fun userwatchtask(times: String) {
        repo.userwatchtask(uid, times).subscribe(UserwatchtaskConsumer, UserwatchtaskErrorHandler)
    }

    @SuppressLint("CheckResult")
    fun getRedPacketInfo() {
        repo.getRedPacketInfo(uid).subscribe({ redEnvelopeInfoLiveData.value = it }, {
            showToastLiveData.value = it.message
        })
    }

    /** Signs in to the fans club of auid's room for today. */
    @SuppressLint("CheckResult")
    fun fansSignIn(auid: String) {
        // auid.toInt() throws NumberFormatException for a non-numeric id before any request is
        // made.
        repo.fansSignIn(UserInfoManager.getUserId(), auid.toInt()).subscribe({ fansCheckLiveData.value = it }, {
            showToastLiveData.value = it.message
        })
    }

    // ---- the anchor's side: starting and ending the broadcast, push URLs, PK, link mic, pollen, assistant ----

    /** Opens the broadcast; a refusal's message goes to errorInfoLiveData. */
    @SuppressLint("CheckResult")
    fun getStartLive(username: String, avatar: String, title: String, cover: String, chatRoomId: String, avRoomId: String,
                     latitude: String, longitude: String, address: String, roomPassword: String) {
        repo.getStartLive(uid, username, avatar, title, cover, chatRoomId, avRoomId, longitude, latitude, address,
            App.cryptCode.toString(), roomPassword).subscribe({ startLiveLiveData.value = it }, {
            // Failures go to errorInfoLiveData, not the toast, so the start-live screen can handle
            // a refusal itself.
            errorInfoLiveData.value = it.message
        })
    }

    /** Ends the broadcast; a failure posts null (the room then only closes locally). */
    @SuppressLint("CheckResult")
    fun endlive(watchCount: String, liveTime: String, isBan: Boolean) {
        repo.endlive(uid, watchCount, "0", liveTime).subscribe({
            // isBan comes from the caller, not the server. It is stamped on the reply before
            // posting so the observer can show a ban-specific ending.
            it.isBan = isBan
            endLiveLiveData.value = it
        }, {
            // The named consumer runs first, then null is posted. Observers of endLiveLiveData
            // must treat null as "ended with an error".
            EndLiveErrorConsumer.accept(it)
            endLiveLiveData.value = null
        })
    }

    @SuppressLint("CheckResult")
    fun getMypushurl() {
        // getMypushurl and getSmPushUrl both post to pushUrlLiveData. An observer can only tell
        // them apart by which one it called last.
        repo.getMypushurl(uid).subscribe({ pushUrlLiveData.value = it }, GetMyPushUrlErrorConsumer)
    }

    /** The stream to play beside one's own in a PK of muid against suid. */
    @SuppressLint("CheckResult")
    fun getSmPushUrl(muid: String, suid: String) {
        repo.getSmPushUrl(muid, suid, "1").subscribe({ pushUrlLiveData.value = it }, GetSmPushUrlErrorConsumer)
    }

    @SuppressLint("CheckResult")
    fun getQrCodeImage() {
        repo.getQrCodeImage(uid).subscribe({ qrCodeLiveData.value = it }, GetQrCodeImageErrorConsumer)
    }

    @SuppressLint("CheckResult")
    fun refreshUserInfo() {
        repo.settingcenter(uid).subscribe(RefreshUserInfoConsumer, RefreshUserInfoErrorHandler)
    }

    @SuppressLint("CheckResult")
    fun anchorannounce() {
        repo.anchorannounce(uid).subscribe({ announceLiveData.value = it }, AnchorAnnounceErrorConsumer)
    }

    @SuppressLint("CheckResult")
    fun anchorAssistant() {
        // The only request with no user id; every caller gets the same assistant data.
        repo.anchorAssistant().subscribe({ assistantLiveData.value = it }, AnchorAssistantErrorConsumer)
    }

    fun joinGroup(groupId: String, listener: JoinGroupListener) {
        // Bypasses the repositories and LiveData: the outcome goes only to the given
        // JoinGroupListener.
        ImEngine.getInstance().joinGroup(groupId, listener)
    }

    /** Whether a PK starts from the opponent list or a random match. */
    @SuppressLint("CheckResult")
    fun chosePKType() {
        repo.chosePKType(uid).subscribe({ choosePkLiveData.value = it }, { showToastLiveData.value = it.message })
    }

    /** Invites auid to a PK; surePK "1" confirms an invitation the server asked to confirm. */
    @SuppressLint("CheckResult")
    fun sendPKRequest(auid: String, surePK: String) {
        // The last two arguments fill the isPkAgain and pkId slots that PKRoomViewModel passes.
        // Zero in both means neither a rematch (1) nor a finish (2), and no earlier PK.
        getRepo(PKRoomReposity::class.java).sendPKRequest(uid, auid, surePK, 0, 0).subscribe({
            pkRequestLiveData.value = it
        }, { pkRequestFailedLiveData.value = it.message })
    }

    /** Starts accepted PK pkId (isPkAgain 1: a rematch following oldPkId); the answer's code goes to sureToMixLiveData. */
    @SuppressLint("CheckResult")
    fun sureToMix(pkId: Int, isPkAgain: Int, oldPkId: Int) {
        // Success posts the reply's code and failure posts the exception's code, so one Int stream
        // covers both outcomes. A failure also raises a toast, and a non-Renovace error arrives as
        // 0.
        repo.sureToMix(uid, pkId, 1, isPkAgain, oldPkId).subscribe({ sureToMixLiveData.value = it.code }, {
            showToastLiveData.value = it.message
            sureToMixLiveData.value = (it as? RenovaceException)?.code ?: 0
        })
    }

    /** Answers the link-mic request of viewer userId (the service's uid; auid is this anchor): 1 accepts, 2 refuses. */
    @SuppressLint("CheckResult")
    fun responseLM(userId: String, status: Int) {
        // Only an accepted request (status 1) posts a reply. A successful refusal posts nothing,
        // so observers hear only about a link mic that actually starts.
        repo.responseLM(userId, uid, status).subscribe({ if (status == 1) responseLinkMicLiveData.value = it }, {
            showToastLiveData.value = it.message
        })
    }

    @SuppressLint("CheckResult")
    fun endLM() {
        repo.endLM(uid).subscribe({ endLinkMicLiveData.value = it }, { showToastLiveData.value = it.message })
    }

    /** The anchor's pollen task in room auid (its pollen_time says when to ask again). */
    @SuppressLint("CheckResult")
    fun pollenAnchorTask(auid: Int) {
        repo.pollenAnchorTask(UserInfoManager.getUserId(), auid).subscribe({ pollenTaskLiveData.value = it },
            PollenAnchorTaskErrorConsumer)
    }

    @SuppressLint("CheckResult")
    fun collectPollen(auid: Int) {
        // A failure goes both to collectFailLiveData and to the toast, so a screen can reset its
        // collect state while the user still sees the message.
        repo.collectPollen(UserInfoManager.getUserId(), auid).subscribe({ collectPollenLiveData.value = it }, {
            collectFailLiveData.value = it.message
            showToastLiveData.value = it.message
        })
    }

    /**
     * Carries the LiveModel that was asked for together with the enter reply.
     */
    class EnterRoomWrap(val liveModel: LiveModel, val enterModel: NewEnterModel)

    /**
     * data is nullable because it is copied straight from the reply.
     */
    class BuyGrabBean(val data: GiftAnimationModel.DataBean?, val giftModel: GiftModel, val isLiver: Boolean)

    /**
     * field is one of the prop kinds sent to buyDanmaku.
     */
    class BuyDanmaku(val field: String, val model: UsepropConfigModel)

    /**
     * type is the share channel passed to sharecallback, kept with the server reply.
     */
    class ShareLiveModel(val model: CommonParseModel<Any>, val type: Int)
}
