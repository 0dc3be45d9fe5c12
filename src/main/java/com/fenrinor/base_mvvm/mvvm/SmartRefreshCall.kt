package com.fenrinor.base_mvvm.mvvm

/**
 * Receives one loaded page of a refreshable list.
 */
interface SmartRefreshCall<T> {
    fun onSuccess(data: List<T>)
}
