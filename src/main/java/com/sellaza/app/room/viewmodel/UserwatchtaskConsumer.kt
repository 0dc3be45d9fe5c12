package com.sellaza.app.room.viewmodel

import com.sellaza.base.bean.common.CommonParseModel
import io.reactivex.functions.Consumer

/**
 * Accepts any payload and discards it; nothing is read from model.
 */
internal object UserwatchtaskConsumer : Consumer<CommonParseModel<Any>> {
    override fun accept(model: CommonParseModel<Any>) {
        // The result of a successful report is ignored
    }
}
