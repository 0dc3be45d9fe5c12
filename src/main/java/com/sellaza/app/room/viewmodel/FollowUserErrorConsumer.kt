/*
 * Swallows an RxJava error after printing its stack trace.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object FollowUserErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

}
