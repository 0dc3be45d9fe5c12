/*
 * Provides one shared RxJava error Consumer that only prints the stack trace, so errors go no
 * further.
 */
package com.sellaza.base.viewmodel

import io.reactivex.functions.Consumer

internal class UserwatchtaskErrorHandler<T> private constructor(): Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
    companion object {
        val instance = UserwatchtaskErrorHandler<Any>()
    }
}
