/* Stand-in for the device-id library (OAID service, a device service): the listener it answers. */
package com.kding.deviceunique.interfaces

interface IgetUUIDListener {
    fun returnUUID(uuid: String)
}
