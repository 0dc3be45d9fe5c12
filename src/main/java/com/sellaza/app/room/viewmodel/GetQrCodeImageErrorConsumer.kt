/*
 * RxJava error callback: logs the stack trace and otherwise ignores failure.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object GetQrCodeImageErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
