package com.quararen.datasource

import io.reactivex.Observable

/**
 * A data source fetched from the network: the one call it is given (under whichever name) is made by fetch().
 */
class SimpleDataSource<T>(
    private val net: (() -> Observable<T>)? = null,
    private val requestCall: (() -> Observable<T>)? = null,
    private val apiCall: (() -> Observable<T>)? = null,
    private val apiService: (() -> Observable<T>)? = null
) {
    fun fetch(): Observable<T> {
        val call = net ?: requestCall ?: apiCall ?: apiService
            ?: throw IllegalStateException("SimpleDataSource has no call")
        return call()
    }
}
