/*
 * Holds one process-wide list of dialog-dismiss listeners; nothing here calls onDismiss.
 */
package com.quararen.living.callback

import java.util.ArrayList

object RoomDialogManager {
    private val listeners = ArrayList<RoomDialogDismissListener>()

    interface RoomDialogDismissListener {
        fun onDismiss()
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the registry.
     */
    fun getListeners(): ArrayList<RoomDialogDismissListener> {
        return listeners
    }

    /**
     * Adding the same listener twice keeps both entries, and each removeListener call drops only
     * the first match.
     */
    fun addListener(listener: RoomDialogDismissListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: RoomDialogDismissListener) {
        listeners.remove(listener)
    }
}
