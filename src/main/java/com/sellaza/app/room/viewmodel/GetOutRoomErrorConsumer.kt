/*
 * Prints the stack trace of any RxJava error; nothing is rethrown.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object GetOutRoomErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
