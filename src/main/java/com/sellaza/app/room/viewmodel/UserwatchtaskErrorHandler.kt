/*
 * Error callback that prints the stack trace of a failed report and nothing else.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object UserwatchtaskErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
