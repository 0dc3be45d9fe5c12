/*
 * Keeps one process-wide set of user-card listeners and hands each user passed to notifyUserCard
 * to every listener, in the order they were added.
 */
package com.quararen.living.callback

import com.quararen.base.been.UserInfo

import java.util.concurrent.CopyOnWriteArrayList

object LiveRoomListenerManager {
    /**
     * A copy-on-write list lets a listener add or remove listeners during a notification without
     * breaking the loop.
     */
    private val listeners = CopyOnWriteArrayList<ShowUserCardListener>()

    fun addListener(lister: ShowUserCardListener) {
        listeners.add(lister)
    }

    fun removeListener(lister: ShowUserCardListener) {
        listeners.remove(lister)
    }

    fun notifyUserCard(bean: UserInfo) {
        listeners.forEach {
            it.onShowUserCard(bean)
        }
    }
}
