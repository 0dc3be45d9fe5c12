package com.fenrinor.asbroom

/**
 * Told by the room manager when the current room changes, is minimised, shown again or closed.
 */
interface RoomStatusMonitor {
    fun onRoomSessionChange(roomSession: RoomSession)
    fun onMinimizeWindow()
    fun onResumeFromMin(roomSession: RoomSession)
    fun onCloseRoom()
}
