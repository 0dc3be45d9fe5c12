package com.quararen.base.been.im

/**
 * A red packet of a voice room: its sender, words, flowers and shares left.
 */
class RedPacketBean {
    var collection_id: String = ""
    var nickname: String = ""
    var say_text: String = ""
    var diamonds: Long = 0
    var split_count: Int = 0
    var left_count: Int = 0
}
