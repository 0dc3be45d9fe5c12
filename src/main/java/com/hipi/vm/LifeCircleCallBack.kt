package com.hipi.vm

import androidx.lifecycle.Lifecycle
import com.quararen.ut.MainThreadHelper

/**
 * Hands a result to callback on the main thread, only while lifecycle's owner is not destroyed.
 */
open class LifeCircleCallBack<T>(private val lifecycle: Lifecycle, private val callback: (T) -> Unit) {

    open fun onSuccess(t: T) {
        MainThreadHelper.runOnMainThread {
            if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                callback(t)
            }
        }
    }
}
