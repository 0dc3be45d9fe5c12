/*
 * RxJava error handler that only prints the throwable's stack trace.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object GetMyPushUrlErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
