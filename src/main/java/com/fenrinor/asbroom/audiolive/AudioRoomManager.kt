/*
 * Holds the state of the current audio room as a singleton and drives its IM group membership
 * through the Tencent IM SDK. createRoom creates an audio-video chat room group, enterRoom and
 * disPatchChangeRoom quit the current session's group before moving on, and closeRoom dismisses or
 * quits it depending on role and room type. Create and join results go to every listener in
 * mEngineCallBacks, which registEngineCallBack maintains. The role, PK, mic-position and
 * user-status setters turn integer codes into the base class's types or into local flags and
 * volumes. The session fields they write change only while getRoomSession returns a session.
 */
package com.fenrinor.asbroom.audiolive

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.fenrinor.asbroom.AbsRoomManager
import com.fenrinor.asbroom.FollowUserBean
import com.fenrinor.asbroom.PkType
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.RoomSession
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object AudioRoomManager : AbsRoomManager() {
    private val TAG = "AudioRoomManager"
    const val ROOM_TYPE_PERSONAL = 0
    const val ROOM_TYPE_LABOR_UNION = 1
    const val ROOM_TYPE_BROADCASTING_STATION = 2

    var openLiveTime: Long = 0
    var isVoiceLive = false     //开麦
    var isSelfCloseLive: Boolean = false
    var isDeleteGroup: Boolean = false  //删除群组
    var isReJoin: Boolean = false  //是否重新加入群组

    var volume: Int = 100
    var mRoomGoodNumber: Int = 0
    var isCloseVoice: Boolean = false //闭麦
    var voiceType: Int = 0
    var bgmVoice: Int = 100
    var onlineUserIds: ArrayList<Int> = arrayListOf()      //房间列表成员
    var chatMode: Int = 0
    var contribute: Long = 0        //贡献值
    var isEarMonitoring: Boolean = false

    val followUser: FollowUserBean = FollowUserBean()  // 是否关注
    var mCloseChat = 0
    var isFollow: Int = 0

    /**
     * Listeners notified by the proxy and by the group create and join callbacks. Registering the
     * same listener twice adds it twice, so it is notified twice. One unregister removes only one
     * entry.
     */
    private val mEngineCallBacks: ArrayList<KdRtcEnginRoomCallBack> = ArrayList()      //回调监听

    /**
     * Invocation handler that forwards every call made on a proxy to each registered listener in
     * registration order. It passes an empty argument array when args is null.
     */
    class KdRtcEngineCallBackProxy : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any {
            Log.d(TAG, "invoke KdRtcEngineCallBackProxy method ${method?.name}  args $args")
            for (callBack in mEngineCallBacks) {
                method?.invoke(callBack, *(args ?: emptyArray<Any>()))
            }
            return Any()
        }
    }

    fun initUserAgora(context: Context, appKey: String) {

    }


    fun initUserTx(context: Context, appId: String, uid: String) {

    }

    fun startAudioMixing(url: String) {
        setBGMVolume(bgmVoice)
    }

    fun resumeAudioMixing() {
    }

    fun pauseAudioMixing() {
    }

    fun stopAudioMixing() {
    }

    private fun applyImGroup(roomSession: RoomSession) {
        // Joins with an empty message. The result arrives asynchronously and goes to every
        // registered listener as a success or an error.
        V2TIMManager.getInstance().joinGroup(roomSession.imGroupId, "", object : V2TIMCallback {
            override fun onSuccess() {
                for (callBack in mEngineCallBacks) {
                    callBack.onJoinImGroupSuccess()
                }
            }

            override fun onError(code: Int, desc: String?) {
                for (callBack in mEngineCallBacks) {
                    callBack.onJoinImGroupError(code, desc)
                }
            }

        })
    }

    private fun createImGroup(roomSession: RoomSession) {
        val v2TIMGroupInfo = V2TIMGroupInfo()
        v2TIMGroupInfo.groupID = roomSession.imGroupId
        // Created as an audio-video chat room group with an empty initial member list.
        v2TIMGroupInfo.groupType = V2TIMManager.GROUP_TYPE_AVCHATROOM
        v2TIMGroupInfo.groupName = roomSession.imGroupName
        V2TIMManager.getGroupManager()
            .createGroup(v2TIMGroupInfo, ArrayList(), object : V2TIMValueCallback<String> {
                override fun onSuccess(result: String?) {
                    for (callBack in mEngineCallBacks) {
                        callBack.onJoinImGroupSuccess()
                    }
                }

                override fun onError(code: Int, desc: String) {
                    // Error 10025 is not reported: the code joins the existing group through
                    // applyImGroup, whose own result then reaches the listeners. Any other code
                    // goes to each listener as a join error.
                    if (code == 10025) {
                        applyImGroup(roomSession)
                    }
                    for (callBack in mEngineCallBacks) {
                        if (code != 10025) {
                            callBack.onJoinImGroupError(code, desc)
                        }
                    }
                }

            })
    }

    private fun deleteGroup() {
        // Dismisses the group of whichever session is current at call time. Success and failure
        // are both ignored, as in quitImGroup.
        V2TIMManager.getInstance().dismissGroup(getRoomSession()?.imGroupId, object : V2TIMCallback {
            override fun onSuccess() {

            }

            override fun onError(code: Int, desc: String?) {

            }

        })
    }

    private fun quitImGroup(roomSession: RoomSession) {
        V2TIMManager.getInstance().quitGroup(roomSession.imGroupId, object : V2TIMCallback {
            override fun onSuccess() {

            }

            override fun onError(code: Int, desc: String?) {

            }

        })
    }

    fun closeRoom() {
        if (getRoomSession() != null) {

            // Owners of roomType 1 only quit, other owners dismiss the group, and every other role
            // quits.
            if (getRoleType() == RoleType.type_room_owner) {
                // 房主解散群组，roomType 为 1 的房间则只退出
                if (getRoomSession()?.roomType == 1) {
                    quitImGroup(getRoomSession()!!)
                } else {
                    deleteGroup()
                }

            } else {
                quitImGroup(getRoomSession()!!)
            }
        }
        // Runs even when there was no session. It follows straight after the quit or dismiss
        // request is issued and does not wait for its result.
        disPatchCloseRoom()
    }

    fun createRoom(roomSession: RoomSession): Boolean {
        // Always returns true because group creation completes asynchronously. The real outcome
        // reaches listeners through onJoinImGroupSuccess or onJoinImGroupError.
        createImGroup(roomSession)
        return true
    }

    override fun disPatchChangeRoom(roomSession: RoomSession) {
        //切换房间前先退出当前房间的群组
        if (getRoomSession() != null) {
            quitImGroup(getRoomSession()!!)
        }
        // The quit request is issued before the base class switches the session, so it targets the
        // old room's group.
        super.disPatchChangeRoom(roomSession)
    }

    fun enterRoom(roomSession: RoomSession): Boolean {
        //进入房间前先退出当前房间的群组
        if (getRoomSession() != null) {
            quitImGroup(getRoomSession()!!)
        }
        // Returns true immediately. Whether the join succeeded is known only from the listener
        // callbacks.
        applyImGroup(roomSession)
        return true
    }

    /**
     * 获取当前处于麦上哪个位置
     */
    fun getMicPosition(): Int {
        // Falls back to 0 when no session exists, which is the position setMicPosition treats as
        // off the mic.
        return getRoomSession()?.userType ?: 0
    }

    /**
     * 是否能开启麦
     */
    fun isMicEnable(): Boolean {
        // False when no session exists, since null never equals 0.
        return getRoomSession()?.userStatus == 0
    }


    fun isRoomHost(): Boolean {
        // Compares the string hostUid with meUid converted to text. With no session both sides are
        // null, so the result is true.
        return getRoomSession()?.hostUid == getRoomSession()?.meUid?.toString()
    }

    fun isRoomManager(): Boolean {
        return getRoleType() == RoleType.type_room_manager
    }

    fun minWindow() {
        disPatchMinWindow()
    }

    fun registEngineCallBack(callBack: KdRtcEnginRoomCallBack, regist: Boolean) {
        if (regist) {
            mEngineCallBacks.add(callBack)
        } else {
            mEngineCallBacks.remove(callBack)
        }
    }

    fun remoteVoiceCtrl(close: Boolean) {
        isCloseVoice = close
    }


    var sanGuoRoomId = ""
    fun sanGuoMsgFilter(): Boolean {
        // True only while a session exists and its roomId equals sanGuoRoomId. TextUtils.equals
        // compares the two values null-safely.
        return if (getRoomSession() != null) {
            TextUtils.equals(getRoomSession()?.roomId, sanGuoRoomId)

        } else false
    }

    fun setBGMVolume(volume: Int) {
        bgmVoice = volume
    }

    fun setEnableInEarMonitoring(isEnable: Boolean) {
        isEarMonitoring = isEnable
    }

    /**
     * Any nonzero position counts as on the mic. For example, way 3 stores userType 3 and sets
     * isVoiceLive true. The current userStatus is then reapplied so the recording volume matches
     * it.
     */
    fun setMicPosition(way: Int) {
        val roomSession = getRoomSession()
        if (roomSession != null) {
            roomSession.userType = way
        }
        if (way == 0) {
            isVoiceLive = false
        } else {
            isVoiceLive = true
        }
        getRoomSession()?.let { setUserStatus(it.userStatus) }

    }


    fun setPkStatus(pkStatus: Int) {
        // Codes 1 to 3 select in-PK, punish and punish-end. Every other value, including 0, maps
        // to normal.
        val pkType = when (pkStatus) {
            1 -> PkType.status_in_pk
            2 -> PkType.status_in_punish
            3 -> PkType.status_in_punish_end
            else -> PkType.status_in_normal
        }
        setPkType(pkType)
    }

    fun setRecordingVolume(volume: Int) {
        this.volume = volume

    }

    fun setUserRole(role: Int) {
        val roleType = when (role) {
            1 -> {     //管理员
                RoleType.type_room_manager
            }
            2 -> {   //房主
                RoleType.type_room_owner
            }
            else -> {  //观众
                RoleType.type_room_visitor
            }
        }
        setRoleType(roleType)
    }

    fun setUserStatus(status: Int) {
        getRoomSession()?.userStatus = status
        // Reads the value back from the session. With no session it is null and no branch runs. A
        // status outside 0 to 2 leaves the recording volume unchanged.
        val currentStatus = getRoomSession()?.userStatus?.toInt()
        when (currentStatus) {
            0 -> setRecordingVolume(100)  //最大
            1 -> setRecordingVolume(0)    //禁麦
            2 -> setRecordingVolume(0)    //禁麦
        }
    }

    open class ChatMode() {
        companion object {
            const val OPEN: Int = 0
            const val ONLY_INVITE: Int = 1
            const val ONLY_NOBLE: Int = 2
            const val ONLY_GUARD: Int = 3
            const val CLOSE: Int = 4
        }
    }
}
