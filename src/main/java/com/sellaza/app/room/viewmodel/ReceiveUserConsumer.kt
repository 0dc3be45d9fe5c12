/*
 * RxJava success callback that ignores every emitted value entirely.
 */
package com.sellaza.app.room.viewmodel

import io.reactivex.functions.Consumer

internal object ReceiveUserConsumer : Consumer<Any> {
    override fun accept(o: Any) {
    }
}
