/*
 * Read-only holder for a push entry's ids, nickname, avatar and message, all non-null strings.
 */
package com.sellaza.base.bean

class PushAnchorUserBean(val auid: String,val nickname: String,
                         val avatar: String,val message: String,val uid: String)
