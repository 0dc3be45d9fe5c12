/* Stand-in for the device-id library (a device's OAID service, which isn't here): an id made once per install. */
package com.kding.deviceunique

import android.content.Context
import com.kding.deviceunique.interfaces.IgetUUIDListener
import java.util.UUID

class OAIDHelper {
    companion object {
        private const val PREFS = "device_unique"

        /** Same as the companion (the library's short name for it). */
        val a_5: Companion
            get() = this

        /** The device id: made on first use from key and a random part, kept for the install. */
        @Synchronized
        fun getDeviceId(context: Context, key: String): String {
            val sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            var id = sp.getString(key, null)
            if (id == null) {
                id = UUID.nameUUIDFromBytes((key + UUID.randomUUID()).toByteArray()).toString()
                sp.edit().putString(key, id).apply()
            }
            return id
        }

        /** Hands the device id to listener. */
        fun a(context: Context, listener: IgetUUIDListener, key: String) {
            listener.returnUUID(getDeviceId(context, key))
        }
    }
}
