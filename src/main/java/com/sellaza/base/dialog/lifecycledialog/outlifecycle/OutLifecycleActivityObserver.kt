/*
 * Activity callbacks for the marker observer; each has a default body, so overriding is optional.
 */
package com.sellaza.base.dialog.lifecycledialog.outlifecycle

import android.content.Intent
import android.view.MotionEvent

interface OutLifecycleActivityObserver : OutLifecycleObserver {
    /**
     * Returning false leaves the touch event unconsumed.
     */
    fun _dispatchTouchEvent(ev: MotionEvent):Boolean{return false}
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){}
}
