/*
 * RxJava error callback: prints the stack trace and discards the error.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object PollenAnchorTaskErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
