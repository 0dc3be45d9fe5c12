/*
 * Provides one shared RxJava Consumer whose accept ignores the CommonParseModel, so a subscription
 * using it discards each successful result.
 */
package com.sellaza.base.viewmodel

import com.sellaza.base.bean.common.CommonParseModel

import io.reactivex.functions.Consumer

internal class UserwatchtaskConsumer<T> private constructor(): Consumer<CommonParseModel<Any>> {
    override fun accept(model: CommonParseModel<Any>) {
    }
    companion object {
        val instance = UserwatchtaskConsumer<Any>()
    }
}
