package com.sellaza.app.room.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.UinfoModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.sellaza.base.bean.LiaoTaModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.RoomReposity
import io.reactivex.Observable

/**
 * A user's card in a room and the moderation done from it: follow, kick, mute, ban, close the
 * stream, room managers, coin and goddess-card invites. Refusals (no right) are shown as toasts.
 */
class PersonalDataViewModel(application: Application) : BaseViewModel(application) {

    @JvmField val uinfoModelLiveData = MutableLiveData<UinfoModel>()
    @JvmField val followLiveData = MutableLiveData<CommonParseModel<Any>>()
    @JvmField val kickPeopleOutData = MutableLiveData<String>()
    @JvmField val noSpeakTypeLiveData = MutableLiveData<String>()
    @JvmField val removeNoSpeakTypeLiveData = MutableLiveData<String>()
    @JvmField val noSpeakAllData = MutableLiveData<String>()
    @JvmField val removeNoSpeakAllData = MutableLiveData<String>()
    @JvmField val nospeakingData = MutableLiveData<String>()
    @JvmField val removeNospeakingData = MutableLiveData<String>()
    @JvmField val noLoginLiveData = MutableLiveData<String>()
    @JvmField val controlLiveSteamData = MutableLiveData<String>()
    @JvmField val groupadminData = MutableLiveData<String>()
    @JvmField val liaoTaLiveData = MutableLiveData<CommonParseModel<LiaoTaModel>>()

    private val repo get() = getRepo(RoomReposity::class.java)

    private val uid get() = UserInfoManager.getUserIdtoString()

    /** Posts the answer's message to target when the call succeeds; a refusal is toasted. */
    @SuppressLint("CheckResult")
    private fun <T> Observable<CommonParseModel<T>>.into(target: MutableLiveData<String>) {
        subscribe({ target.value = it.message ?: "" }, { showToastLiveData.value = it.message })
    }

    /** The card of showId as seen in the room of roomid. */
    @SuppressLint("CheckResult")
    fun getUinfo(showId: String, roomid: String?) {
        repo.getRoomUserInfo(showId, UserInfoManager.getUserId(), roomid ?: "")
            .subscribe({ uinfoModelLiveData.value = it.data }, { showToastLiveData.value = it.message })
    }

    /** type "follow" or "cancel". */
    @SuppressLint("CheckResult")
    fun setFollow(type: String, showId: String) {
        repo.followUser(uid, type, showId).subscribe({ followLiveData.value = it }, { showToastLiveData.value = it.message })
    }

    /** Puts dellUid out of the room of adminUid (type 1) for good (the blacklist). */
    fun kickPeopleOut(adminUid: String, cpi: Int, type: Int, command: Int, dellUid: String) {
        repo.getGroupManage(uid, adminUid, command.toString(), type.toString(), dellUid, cpi.toString()).into(kickPeopleOutData)
    }

    /** The anchor's or a room manager's mute (type 2) in the room of adminUid: command 1 mutes, 2 lifts it. */
    fun setNospeaking(adminUid: String, cpi: Int, type: Int, command: Int, dellUid: String) {
        repo.getGroupManage(uid, adminUid, command.toString(), type.toString(), dellUid, cpi.toString())
            .into(if (command == 1) nospeakingData else removeNospeakingData)
    }

    /**
     * A site manager's mute of delluid: type "oneroom" in room crid (timespan "0" lifts it),
     * "globalset" on the whole site, "cancelglobal" lifts that.
     */
    fun setNospeak(delluid: String, uid: String, crid: String, type: String, timespan: String) {
        val target = when {
            type == "globalset" -> noSpeakAllData
            type == "cancelglobal" -> removeNoSpeakAllData
            timespan == "0" -> removeNoSpeakTypeLiveData
            else -> noSpeakTypeLiveData
        }
        repo.setnospeaking(uid, delluid, crid, type, timespan).into(target)
    }

    /** Bans delluid from logging in. */
    fun setnologin(uid: String, delluid: String) {
        repo.setnologin(delluid, uid).into(noLoginLiveData)
    }

    /** Stops showId's broadcast for endTS seconds. */
    fun setControlLiveSteam(adminUid: String, showId: String, endTS: String) {
        repo.setControlLiveSteam(adminUid, showId, endTS).into(controlLiveSteamData)
    }

    /** type 1 makes adminUid a manager of uid's room, 2 removes them; the type is posted back. */
    @SuppressLint("CheckResult")
    fun groupadmin(uid: String, adminUid: String, type: Int, cpi: Int) {
        repo.groupadmin(uid, type.toString(), adminUid, cpi.toString())
            .subscribe({ groupadminData.value = type.toString() }, { showToastLiveData.value = it.message })
    }

    /** Whether uid may offer coins to auid; the answer carries the amount. */
    @SuppressLint("CheckResult")
    fun isCanSendCoin(uid: String, auid: String) {
        repo.isCanSendCoin(uid, auid).subscribe({ liaoTaLiveData.value = it }, { showToastLiveData.value = it.message })
    }

    @SuppressLint("CheckResult")
    fun inviteGoddessCard(ouid: String, type: String) {
        repo.inviteGoddessCard(ouid, type).subscribe({ showToastLiveData.value = it.message }, { showToastLiveData.value = it.message })
    }
}
