package com.quararen.base.been.im

/**
 * A red packet of a voice room.
 */
class RedPacketBean
