package com.quararen.base.ext

import android.util.Log
import androidx.lifecycle.ViewModel
import com.quararen.frame.mvvm.architecture.ReposityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.WeakHashMap

private val scopes: MutableMap<ViewModel, CoroutineScope> = Collections.synchronizedMap(WeakHashMap())

/** The view model's coroutine scope, on the main thread. */
private val ViewModel.requestScope: CoroutineScope
    get() = scopes.getOrPut(this) { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

fun <R> ViewModel.getRepo(type: Class<R>): R = ReposityManager.getInstance().obtainReposity(type)

fun <R> ViewModel.getRepository(type: Class<R>): R = ReposityManager.getInstance().obtainReposity(type)

fun <R> ViewModel.getService(type: Class<R>): R = ReposityManager.getInstance().obtainReposity(type)

/** Runs the block on the main thread; a failure is logged. */
fun ViewModel.launchRequest(block: suspend CoroutineScope.() -> Unit): Job = requestWithError(block) {
    Log.w("request", "request failed", it)
}

fun ViewModel.request(block: suspend CoroutineScope.() -> Unit): Job = launchRequest(block)

/** Runs the block on the main thread; a failure goes to onError. */
fun ViewModel.requestWithError(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit): Job =
    requestScope.launch {
        try {
            block()
        } catch (e: Throwable) {
            onError(e)
        }
    }
