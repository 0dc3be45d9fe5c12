/*
 * Consumer for a CommonParseModel emission whose accept has an empty body, so each result causes
 * no side effect.
 */
package com.sellaza.app.room.viewmodel

import com.sellaza.base.bean.common.CommonParseModel
import io.reactivex.functions.Consumer

internal object AnchorLmStatusConsumer : Consumer<CommonParseModel<Any>> {
    override fun accept(jsonObject: CommonParseModel<Any>) {
        // the result is ignored
    }

}
