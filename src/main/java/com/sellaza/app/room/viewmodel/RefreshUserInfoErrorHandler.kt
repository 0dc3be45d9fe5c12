/*
 * Error callback for the user info refresh; it prints the stack trace and nothing more.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object RefreshUserInfoErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
