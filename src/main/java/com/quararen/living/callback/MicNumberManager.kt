/*
 * Holds one process-wide list of mic-number listeners; nothing here calls onMicNumberChanged.
 */
package com.quararen.living.callback

import java.util.ArrayList

object MicNumberManager {
    private val listeners = ArrayList<MicNumberListener>()

    interface MicNumberListener {
        fun onMicNumberChanged(micNumber: Int)
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the registry.
     */
    fun getListeners(): ArrayList<MicNumberListener> {
        return listeners
    }

    fun addListener(listener: MicNumberListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: MicNumberListener) {
        listeners.remove(listener)
    }
}
