/*
 * Prints the throwable's stack trace as an RxJava error callback, nothing more.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object GetSmPushUrlErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
