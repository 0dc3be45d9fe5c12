/*
 * Checks each requested permission and, when any is missing, asks for only those through a
 * fragment with no view, which is added once under TAG and reused by later requests. The fragment
 * keeps the asked permissions, their tips and the callback until the answer arrives. It then calls
 * onGranted, or onDenied for every refused permission. When all are already granted, onGranted is
 * called at once without asking.
 */
package com.quararen.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Asks Android's runtime permissions for an activity or a fragment, through a headless fragment
 * that receives the answer.
 */
class PermissionHelper private constructor(
    private val activity: () -> FragmentActivity,
    private val fragmentManager: () -> FragmentManager
) {

    /**
     * The lambdas put off the lookups until request time. A fragment's requests go through its
     * child fragment manager.
     */
    constructor(activity: FragmentActivity) : this({ activity }, { activity.supportFragmentManager })

    constructor(fragment: Fragment) : this({ fragment.requireActivity() }, { fragment.childFragmentManager })

    fun requestPermissions(permissions: Iterator<String>, callback: PermissionCallback) {
        val map = LinkedHashMap<String, String?>()
        // Permissions given this way have no tips, so onDenied receives null for them.
        permissions.forEach { map[it] = null }
        request(map, callback)
    }

    /** permissions maps each permission to the tips handed to onDenied when it is refused. */
    fun requestPermissions(permissions: Map<String, String>, callback: PermissionCallback) {
        request(LinkedHashMap<String, String?>(permissions), callback)
    }

    private fun request(permissions: Map<String, String?>, callback: PermissionCallback) {
        val missing = permissions.keys.filter {
            ContextCompat.checkSelfPermission(activity(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onGranted()
            return
        }
        val fm = fragmentManager()
        val fragment = fm.findFragmentByTag(TAG) as? PermissionFragment
            ?: PermissionFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
        fragment.ask(missing, permissions, callback)
    }

    class PermissionFragment : Fragment() {
        private var tips: Map<String, String?> = emptyMap()
        private var asked: List<String> = emptyList()
        private var callback: PermissionCallback? = null

        fun ask(missing: List<String>, tips: Map<String, String?>, callback: PermissionCallback) {
            this.tips = tips
            this.asked = missing
            this.callback = callback
            // A second ask before the answer arrives replaces the tips, the list and the callback
            // of the first.
            requestPermissions(missing.toTypedArray(), REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val cb = callback ?: return
            // Cleared before calling out, so a repeated answer to the same request is ignored.
            callback = null
            // a cancelled request answers with no permissions: each one asked counts as refused
            val denied = if (permissions.isEmpty()) asked else permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
            // A permission whose result is missing from grantResults counts as refused, since
            // getOrNull gives null there.
            if (denied.isEmpty()) {
                cb.onGranted()
            } else {
                denied.forEach { cb.onDenied(it, tips[it]) }
            }
        }
    }

    private companion object {
        const val TAG = "com.quararen.permission"
        const val REQUEST_CODE = 0x5e
    }
}
