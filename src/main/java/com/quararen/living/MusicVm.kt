/*
 * Fetches one page of room music, choosing the hot library or the user's own by type, and
 * publishes the list through musicLiveData; any failure is toasted and posts nothing.
 */
package com.quararen.living

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.hipi.vm.BaseViewModel
import com.quararen.base.been.MusicBean
import com.quararen.base.ext.getRepo
import com.quararen.base.ext.requestWithError
import com.quararen.base.helper.UserInfoManager
import com.quararen.base.service.room.RoomReposity

/**
 * The room's music lists: type 2 the hot library, any other type the user's own library.
 */
class MusicVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    val musicLiveData = MutableLiveData<List<MusicBean>>()

    fun loadMusic(type: Int, page: Int) {
        requestWithError({
            val service = getRepo(RoomReposity::class.java).apiService
            val uid = UserInfoManager.getUid()
            val result = if (type == 2) service.fetchHotMusicLibrary(uid, page.toString())
            else service.fetchMyMusicLibrary(uid, page.toString())
            // A null response or null data posts an empty list, so an observer still gets a value
            // and can clear the previous page.
            musicLiveData.value = result?.data ?: emptyList()
        }, { toast(it.message) })
    }
}
