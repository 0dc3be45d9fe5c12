package com.quararen.living

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.RoomRankBean
import com.quararen.base.ext.getRepo
import com.quararen.base.ext.requestWithError
import com.quararen.base.service.room.RoomReposity

/**
 * A voice room's ranks: position 1 charm (gifts received), 2 contribution (gifts given); page 1-3
 * the day, week and month; type 1 lucky, 2 all gifts.
 */
class RankVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    fun getRoomRank(position: Int, roomId: String, page: Int, type: Int, callBack: LifeCircleCallBack<RoomRankBean>) {
        requestWithError({
            val result = getRepo(RoomReposity::class.java).apiService.fetchRoomRank(position, roomId, page, type)
            if (result?.code == 200 && result.data != null) callBack.onSuccess(result.data) else toast(result?.message)
        }, { toast(it.message) })
    }
}
