/*
 * Error handler for RxJava streams; prints the stack trace, rethrows nothing.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object GetReportErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
