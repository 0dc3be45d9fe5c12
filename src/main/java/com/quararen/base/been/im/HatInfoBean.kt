package com.quararen.base.been.im

/**
 * The mic hat carried by a voice room group message.
 */
class HatInfoBean
