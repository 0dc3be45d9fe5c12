/*
 * Reports the outcome of a message send made through ImManager: success, or an SDK error code and
 * description.
 */
package com.quararen.im

interface ImCallback {

    fun onSuccess()

    fun onError(code: Int, desc: String?)

}
