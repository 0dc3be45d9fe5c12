/*
 * Runnable posted from TabMenuActivityTimCallBack.onSuccess; it re-runs onResume on the activity's
 * message fragment, if one exists.
 */
package com.sellaza.app.outroom.menu

import com.sellaza.app.outroom.tab.TabMessageFragment

internal class TabMenuActivityOnSuccessRunnable(private val outer: TabMenuActivityTimCallBack) : Runnable {

    override fun run() {
        val fragment: TabMessageFragment? = outer.activity.messageFragment
        fragment?.onResume()
    }

}
