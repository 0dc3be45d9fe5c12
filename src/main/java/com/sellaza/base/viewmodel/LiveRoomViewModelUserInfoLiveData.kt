/*
 * Supplies a factory whose invoke builds a new, empty MutableLiveData of UserInfoModel, used as a
 * lazy initializer through its single shared instance.
 */
package com.sellaza.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.bean.user.UserInfoModel

/**
 * 用户信息
 */

internal class LiveRoomViewModelUserInfoLiveData private constructor(): Function0<MutableLiveData<UserInfoModel>> {
    override fun invoke(): MutableLiveData<UserInfoModel> {
            return MutableLiveData<UserInfoModel>()
    }
    companion object {
        val instance = LiveRoomViewModelUserInfoLiveData()
    }
}
