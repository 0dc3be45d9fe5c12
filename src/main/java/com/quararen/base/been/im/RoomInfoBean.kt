package com.quararen.base.been.im

/**
 * Room data carried by a voice room group message.
 */
class RoomInfoBean
