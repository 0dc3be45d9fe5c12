package com.quararen.base.utils

/**
 * Text shown in place of missing user data.
 */
object StringUtil {

    private val NON_DIGIT_PREFIX = Regex("^\\D+")

    /** The user id as shown to people: the IM account id without its non-numeric prefix. */
    @JvmStatic
    fun formatUserId(userId: String?): String = userId?.replace(NON_DIGIT_PREFIX, "") ?: ""
}
