package com.quararen.base.been.im

/**
 * Room message carrying the mic seats after a gift (REFRESH_MIKE).
 */
class MikeMsg : MsgBean()
