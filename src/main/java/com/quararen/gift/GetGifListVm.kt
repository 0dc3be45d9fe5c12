/*
 * Fetches gift data for a room's gift panel through GiftReposity inside launchRequest, and passes
 * each result straight to a LifeCircleCallBack supplied by the caller, not to the LiveData fields.
 * The guard and noble fetches send the login token from UserInfoManager and the current audio room
 * id, so they need an open room session. The pack fetch sends only the user id. The type constants
 * and the lazily built lists are held as plain state beside these calls.
 */
package com.quararen.gift

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.MyPackBean
import com.quararen.base.ext.getRepository
import com.quararen.base.ext.launchRequest
import com.quararen.base.helper.UserInfoManager
import com.quararen.base.service.git.GiftReposity

class GetGifListVm(application: Application, bundle: Bundle?) :
    BaseViewModel(application, bundle) {

    /**
     * Only this class can assign it, and no assignment appears here, so it keeps its starting
     * value of 0, which matches none of the type constants below.
     */
    var selectedType = 0//当前打开时选择的类型
        private set
    val typeCommon = 1
    val typeLuck = 2
    val typeGuard = 3
    val typeNoble = 4
    val typeChest = 7
    val typePack = 11

    fun initData() {

    }

    val mCommonGiftList: MutableLiveData<List<GiftItemBean>> by lazy {
        MutableLiveData<List<GiftItemBean>>()
    }
    val mLuckGiftList: MutableLiveData<List<GiftItemBean>> by lazy {
        MutableLiveData<List<GiftItemBean>>()
    }
    val mPackList: MutableLiveData<List<GiftItemBean>> by lazy {
        MutableLiveData<List<GiftItemBean>>()
    }
    val mGuardList: MutableLiveData<List<GiftItemBean>> by lazy {
        MutableLiveData<List<GiftItemBean>>()
    }
    val mNobleList: MutableLiveData<List<GiftItemBean>> by lazy {
        MutableLiveData<List<GiftItemBean>>()
    }
    val mChestList: MutableLiveData<List<GiftItemBean>> by lazy {
        MutableLiveData<List<GiftItemBean>>()
    }

    init {
        initData()
    }

    /**
     * Throws a NullPointerException inside the request block when getRoomSession() returns null,
     * so onSuccess is not reached in that case.
     */
    fun getAllGuardGift(lifeCircleCallBack: LifeCircleCallBack<List<GiftItemBean>> ) {
        launchRequest({
            val giftReposity = getRepository(GiftReposity::class.java)
            val list =
                giftReposity.getGiftList(
                    UserInfoManager.instance.loginToken,
                    AudioRoomManager.getRoomSession()!!.roomId
                )
            lifeCircleCallBack.onSuccess(list)
        })
    }

    fun getAllNobleGift(lifeCircleCallBack: LifeCircleCallBack<List<GiftItemBean>>) {
        launchRequest({

            val giftReposity = getRepository(GiftReposity::class.java)
            val list =
                giftReposity.getGiftListByType(
                    UserInfoManager.instance.loginToken,
                    AudioRoomManager.getRoomSession()!!.roomId
                )
            lifeCircleCallBack.onSuccess(list)

        })
    }

    /**
     * Unwraps the response and hands only its data field to the callback.
     */
    fun getPackGiftList(lifeCircleCallBack: LifeCircleCallBack<MyPackBean>) {
        launchRequest({
            val giftReposity = getRepository(GiftReposity::class.java)
            val packBean = giftReposity.getMyPack(UserInfoManager.instance.uid)

            lifeCircleCallBack.onSuccess(packBean.data)
        })
    }
}
