/*
 * Ties a pusher view to an Android lifecycle: once it is registered as an observer, the owner's
 * pause, resume and destroy events call pause, resume and stop on the inherited pusher. It also
 * overrides both view-cache methods with its own map, so lookups here never use the parent's
 * cache.
 */
package com.quararen.lifcycleliveav.pushplayer

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * 扩展推流器
 */
open class LifecycleTXPusher : TXPushPlayerExt, LifecycleObserver {

    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * Destroy runs the full teardown of the parent's stop, which also drops every controller and
     * child view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.d("TXPusher", "ON_DESTROY")
        stop()
    }

    //生命周期
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(activity: LifecycleOwner) {
        Log.d("TXPusher", "ON_PAUSE")
        pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(activity: LifecycleOwner) {
        Log.d("TXPusher", "ON_RESUME")
        resume()
    }

    private var viewCache2: HashMap<Int, View?>? = null

    /**
     * The map is created on first use; a null from findViewById is stored, but a stored null
     * counts as a miss, so that id is searched again on the next call.
     */
    override fun findCachedView(resId: Int): View? {
        if (viewCache2 == null) {
            viewCache2 = HashMap()
        }
        var view = viewCache2!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache2!![resId] = view
        }
        return view
    }

    /**
     * After this, every id is looked up through findViewById again.
     */
    override fun clearViewCache() {
        viewCache2?.clear()
    }

}
