package com.quararen.im.been

/**
 * A parsed IM message that the action listeners dispatch by action and filter by group.
 */
interface ActionMsgBean {
    val action: Int
    val imGroupId: String
    val groupId: String
}
