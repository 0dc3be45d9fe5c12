package com.quararen.permission

/**
 * onGranted once every asked permission is granted; otherwise onDenied for each one refused,
 * with the tips given for it.
 */
interface PermissionCallback {
    fun onGranted()

    fun onDenied(permission: String?, tips: String?) {}
}
