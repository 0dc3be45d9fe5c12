package com.quararen.living

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.hipi.vm.BaseViewModel
import com.quararen.base.been.HeartBeatBean
import com.quararen.base.ext.getRepo
import com.quararen.base.ext.request
import com.quararen.base.helper.UserInfoManager
import com.quararen.base.service.room.RoomReposity
import com.quararen.base.been.im.MsgType
import com.quararen.im.been.ActionMsgBean
import com.quararen.living.callback.RoomMsgParser
import com.quararen.im.parser.ImActionMsgListener

/**
 * The minimised room, seen from the main screen: its heartbeat (the room's state for this user),
 * leaving it, and the room messages that matter while its screen is closed.
 */
class MiniRoomVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    private val actionLiveData = MutableLiveData<ActionMsgBean>()
    private val roomStateLiveData = MutableLiveData<HeartBeatBean>()

    /** The minimised room's closing (DELETE_GROUP) and the user's invitation to its mic (INVITE_TO_MIC). */
    private val msgListener = ImActionMsgListener().apply {
        RoomMsgParser.ensureRegistered()
        val post: (ActionMsgBean) -> Unit = {
            if (it.imGroupId == AudioRoomManager.roomSession?.imGroupId) actionLiveData.postValue(it)
        }
        setHandler(MsgType.DELETE_GROUP.value, post)
        setHandler(MsgType.INVITE_TO_MIC.value, post)
        register()
    }

    fun actionLiveData(): LiveData<ActionMsgBean> = actionLiveData

    fun roomStateLiveData(): LiveData<HeartBeatBean> = roomStateLiveData

    /** Tells the server the user is still in the room; its answer is the user's state there. */
    fun sendHeartbeat() {
        val roomId = AudioRoomManager.roomSession?.roomId ?: return
        request {
            val result = getRepo(RoomReposity::class.java).apiService.sendMikeHeartbeat(roomId)
            if (result?.code == 200 && result.data != null) {
                roomStateLiveData.value = result.data
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        msgListener.unregister()
    }

    /** Leaves the room on the server; the owner's leaving closes it. */
    fun leaveRoom() {
        val roomId = AudioRoomManager.roomSession?.roomId ?: return
        val type = if (AudioRoomManager.isRoomHost()) "1" else "0"
        request {
            getRepo(RoomReposity::class.java).apiService.closeChat(UserInfoManager.getUid(), roomId, UserInfoManager.getUid(), type)
        }
    }
}
