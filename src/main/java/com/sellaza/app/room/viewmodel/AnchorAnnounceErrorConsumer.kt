/*
 * RxJava error Consumer that only prints the stack trace and swallows the failure.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object AnchorAnnounceErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

}
