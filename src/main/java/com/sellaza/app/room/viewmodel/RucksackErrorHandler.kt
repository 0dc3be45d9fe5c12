/*
 * Error callback that prints the stack trace of the failure and does nothing else.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object RucksackErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
