package com.sellaza.app.room.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.sellaza.base.bean.PKRandomModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.pk.PKEnterRoomBean
import com.sellaza.base.bean.pk.PKListBean
import com.sellaza.base.bean.pk.PKRequestBean
import com.sellaza.base.bean.pk.PKStatus
import com.sellaza.base.bean.pk.ResponsePKBean
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.PKRoomReposity

/**
 * PK between anchors: the opponent list and random match, answers to invitations, and a running PK's
 * progress, stage, rematch and finish. A refused request's message goes to showToastLiveData.
 */
@SuppressLint("CheckResult")
class PKRoomViewModel(application: Application) : BaseViewModel(application) {

    val pKEnterLiveData = MutableLiveData<CommonParseModel<PKEnterRoomBean>>()
    val pKStatusLiveData = MutableLiveData<CommonParseModel<PKStatus>>()
    val pkAgainRequestLiveData = MutableLiveData<CommonParseModel<PKRequestBean>>()
    val pkFinishRequestLiveData = MutableLiveData<CommonParseModel<PKRequestBean>>()
    val responsePKLiveData = MutableLiveData<CommonParseModel<ResponsePKBean>>()
    val pkListLiveData = MutableLiveData<CommonListResult<PKListBean>>()
    val randomPKLiveData = MutableLiveData<CommonParseModel<PKRandomModel>>()

    private fun repo() = getRepo(PKRoomReposity::class.java)

    private fun uid() = UserInfoManager.getUserId()

    private val toast: (Throwable) -> Unit = { showToastLiveData.value = it.message }

    /** Scores, supporters and stage of the PK in room auid. */
    fun getPKProgress(auid: Int) {
        repo().getPKProgress(uid(), auid).subscribe({ pKEnterLiveData.value = it }, toast)
    }

    /** Whether room auid's PK is still in stage (1 grab, 2 punishment), and the seconds left. */
    fun getPKStatus(auid: Int, stage: Int) {
        repo().getPKStatus(auid, stage).subscribe({ pKStatusLiveData.value = it }, toast)
    }

    /** Invites ouid to a rematch (isPkAgain 1) once the punishment has begun. */
    fun sendPKRequest(ouid: String, surePK: String, isPkAgain: Int) {
        repo().sendPKRequest(uid().toString(), ouid, surePK, isPkAgain, 0)
            .subscribe({ pkAgainRequestLiveData.value = it }, toast)
    }

    /** Ends PK pkId against ouid instead of a rematch (isPkAgain 2). */
    fun finishPKRequest(ouid: String, surePK: String, isPkAgain: Int, pkId: Int) {
        repo().sendPKRequest(uid().toString(), ouid, surePK, isPkAgain, pkId)
            .subscribe({ pkFinishRequestLiveData.value = it }, toast)
    }

    /** Answers invitation pkId: 1 accepts, 2 refuses (or withdraws one's own). oldPkId is the PK a rematch follows. */
    fun responsePK(pkId: Int, status: Int, oldPkId: Int) {
        repo().responsePK(uid(), pkId, status, oldPkId).subscribe({ responsePKLiveData.value = it }, toast)
    }

    /** The anchors one may invite, from posi on, whose name or id holds input. */
    fun getPKList(posi: String, input: String) {
        repo().getPKList(uid(), posi, input).subscribe({ pkListLiveData.value = it }, toast)
    }

    /** Finds an anchor for a random PK. */
    fun randPK() {
        repo().randPK(uid().toString()).subscribe({ randomPKLiveData.value = it }, toast)
    }
}
