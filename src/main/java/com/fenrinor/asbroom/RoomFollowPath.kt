/*
 * Lists the paths by which a user enters a room, each holding a string label.
 */
package com.fenrinor.asbroom

/**
 * desc： 进入房间的路径
 */
enum class RoomFollowPath(val value: String) {
    FOLLOW_PATH_NO(""),
    FOLLOW_PATH_MATCHING("匹配"),
    FOLLOW_PATH_VOICE("声音"),
    FOLLOW_PATH_PERSONAL_HOME("主页"),
    FOLLOW_PATH_NOTICE("公告");
}
