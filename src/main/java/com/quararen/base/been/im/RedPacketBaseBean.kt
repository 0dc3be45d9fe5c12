package com.quararen.base.been.im

/**
 * Red packet state of a voice room.
 */
class RedPacketBaseBean
