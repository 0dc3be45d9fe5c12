/*
 * Receives the result of joining a room's IM group; success defaults to no-op.
 */
package com.fenrinor.asbroom.audiolive

/**
 * 加入房间 IM 群组的结果回调
 */
interface KdRtcEnginRoomCallBack {

    fun onJoinImGroupSuccess(){

    }

    fun onJoinImGroupError(code: Int, msg: String?)


}
