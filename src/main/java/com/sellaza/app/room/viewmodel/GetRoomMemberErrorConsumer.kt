/*
 * RxJava error callback that prints the stack trace and swallows it.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object GetRoomMemberErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
