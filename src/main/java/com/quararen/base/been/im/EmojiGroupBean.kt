package com.quararen.base.been.im

/**
 * A group of chat emojis.
 */
class EmojiGroupBean
