/*
 * Mirrors each emitted announcement list into the shared App.listAnnounce, replacing its old
 * contents; a null emission leaves the list as it was.
 */
package com.sellaza.app.outroom.menu

import androidx.lifecycle.Observer
import com.sellaza.app.application.App
import com.sellaza.base.bean.common.CommonListResult

object TabMenuAnnounceObserver :
    Observer<CommonListResult<String>> {
    override fun onChanged(t: CommonListResult<String>?) {
        t?.run {
            App.listAnnounce.clear()
            App.listAnnounce.addAll(data)
        }
    }

}
