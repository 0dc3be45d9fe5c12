/*
 * Prints the throwable's stack trace for an RxJava error; otherwise ignored.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object IsPickAwardErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
