/*
 * RxJava error callback that only prints the received stack trace.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object IsCanBuyFreeGrabErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
