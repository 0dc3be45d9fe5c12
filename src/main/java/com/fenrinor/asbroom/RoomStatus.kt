package com.fenrinor.asbroom

/**
 * Where the current room is: none, open on screen, or minimised to the floating window.
 */
enum class RoomStatus {
    status_none,
    status_in_room,
    status_min_window
}
