package com.quararen.base.been.im

/**
 * The user's personal emoji set.
 */
class EmojiBean
