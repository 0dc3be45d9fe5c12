/*
 * Reports a local operation's success with an id, a path and optional bytes, or its error or
 * failure.
 */
package com.faceunity.core.callback

interface LocalOperateCallback {
    fun onSuccess(id: Int, path: String,data:ByteArray?)
    fun onError(i: Int, msg: String)

    fun onFailure(i: Int, msg: String)
}
