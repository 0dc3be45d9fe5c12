/*
 * Caches the newest camera preview frame and hands it to the listener. A frame and a request that
 * arrive within 8 ms of each other deliver at once on the calling thread. Otherwise a delayed
 * message on a background HandlerThread delivers the cached frame. Delayed delivery works only
 * between start and release.
 */
package com.faceunity.core.camera

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.faceunity.core.listener.OnFUCameraListener

internal class FUCameraDataPool(val listener: OnFUCameraListener) {

    private val lock = Any()

    @Volatile
    private var previewData: FUCameraPreviewData? = null
    private var thread: Thread? = null
    private var handler: BackgroundHandler? = null

    private class BackgroundHandler(looper: Looper, val dataLopper: FUCameraDataPool) :
        Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg?.what) {
                MESSAGE_WHAT -> dataLopper.deliverPreviewData()
            }
        }
    }


    /**
     * 8 * 1000 * 1000 ns is 8 ms, so intervalMillis works out to 8 for the Handler delay.
     */
    private val intervalNanos = 8 * 1000 * 1000L
    private val intervalMillis = intervalNanos / 1000000


    /**
     * Starts at 0, so the first request sees a huge gap and takes the delayed path.
     */
    @Volatile
    private var lastReceiveNanos = 0L

    @Volatile
    private var lastRequestNanos = 0L

    private fun deliverPreviewData() {

        // Passes null if no frame has been stored yet.
        listener.onPreviewData(previewData)
    }

    fun release() {
        synchronized(lock) {
            handler?.removeCallbacksAndMessages(null)
            (thread as? HandlerThread)?.quit()
            handler = null
            thread = null
        }
    }

    fun requestPreviewData() {
        lastRequestNanos = System.nanoTime()
        val difNanos = lastRequestNanos - lastReceiveNanos
        if (difNanos < intervalNanos) { //取缓存
            // Cancels any queued delivery so the listener does not get this frame again 8 ms
            // later.
            handler?.removeMessages(MESSAGE_WHAT)
            deliverPreviewData()
        } else { //取最新
            handler?.removeMessages(MESSAGE_WHAT)
            // While handler is null, before start or after release, nothing is scheduled and the
            // request delivers nothing.
            handler?.sendEmptyMessageDelayed(MESSAGE_WHAT, intervalMillis)
        }
    }

    fun updatePreviewData(data: FUCameraPreviewData) {
        lastReceiveNanos = System.nanoTime()
        previewData = data
        val difNanos = lastReceiveNanos - lastRequestNanos
        if (difNanos < intervalNanos) { //直接分发
            handler?.removeMessages(MESSAGE_WHAT)
            deliverPreviewData()
        } else { //放入缓存
            handler?.removeMessages(MESSAGE_WHAT)
            handler?.sendEmptyMessageDelayed(MESSAGE_WHAT, intervalMillis)
        }
    }

    fun start() {
        synchronized(lock) {
            // Repeated start calls keep a single thread, and release resets thread so a later
            // start builds a new one.
            if (thread == null) {
                val handlerThread = HandlerThread("FUCamera1DataPool")
                handlerThread.start()
                handler = BackgroundHandler(handlerThread.looper, this)
                thread = handlerThread
            }
        }
    }

    companion object {
        /**
         * 消息标记，用于获取数据
         */
        const val MESSAGE_WHAT = 10
    }
}
