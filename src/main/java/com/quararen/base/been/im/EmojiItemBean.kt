package com.quararen.base.been.im

/**
 * An emoji sent in a voice room group message.
 */
class EmojiItemBean
