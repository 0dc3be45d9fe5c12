/*
 * Exposes a room's ids, token, password, cover, IM group names and host. Of its status fields,
 * only userStatus, pkStatus and userType can be reassigned. setPkMvp takes an Int flag.
 */
package com.fenrinor.asbroom

/**
 * desc：房间信息
 */
interface RoomSession {
    val meUid: Int
    val roomId: String
    val roomToken: String?
    val channelId: String

    /**
     * 1: 电影房
     * 2: 社交房（音）
     * 3: 互动房（现在视频的房间）
     */
    val charmType: Int
    var userStatus: Int
   var pkStatus: Int
   val roomCoverImg: String
   val roomPwd: String
   val bigImGroupId: String
   val imGroupId: String
   val imGroupName: String
   val hostUid: String
   val roomType: Int
    val sanGuo: Boolean
    var userType: Int
    fun setPkMvp(isPkMvp: Int)
}
