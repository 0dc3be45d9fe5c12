package com.sellaza.base.ext

import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import io.reactivex.Observable

/** The data of the envelope; a failed code becomes a RenovaceException with the server's code and message. */
fun <T> Observable<CommonParseModel<T>>.filterHttpCode(): Observable<T> = map { checkCode(it).data }

@JvmName("filterHttpCodeOf")
fun <T> filterHttpCode(observable: Observable<CommonParseModel<T>>): Observable<T> = observable.filterHttpCode()

/** The list of the envelope (empty when it has none); a failed code becomes a RenovaceException. */
fun <T> Observable<CommonListResult<T>>.listFilterHttpCode(): Observable<List<T>> =
    map { checkCode(it).data ?: emptyList() }
