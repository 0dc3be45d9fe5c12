/*
 * RxJava error callback: prints the failure's stack trace, then swallows it.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object GetMyCoinErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
