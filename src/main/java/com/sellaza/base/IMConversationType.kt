package com.sellaza.base

/**
 * Conversation kind of an outgoing IM message; type is the code the senders switch on.
 */
enum class IMConversationType(val type: String) {
    C2C("2"),
    GROUP("3")
}
