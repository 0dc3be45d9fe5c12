/*
 * RxJava error callback that discards the throwable without printing it.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object ReceiveUserErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
