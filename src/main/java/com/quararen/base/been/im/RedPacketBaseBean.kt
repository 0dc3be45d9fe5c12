package com.quararen.base.been.im

/**
 * Red packet state of a voice room: the packets that still have shares.
 */
class RedPacketBaseBean {
    var list: List<RedPacketBean>? = null
}
