/*
 * Handles an RxJava error by printing its stack trace and doing nothing else.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object AnchorAssistantErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
