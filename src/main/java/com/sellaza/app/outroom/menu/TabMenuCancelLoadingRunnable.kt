/*
 * Dismisses the shared LoadingDialog when run; TabMenuUserInfoObserver posts it with a 500 ms
 * delay.
 */
package com.sellaza.app.outroom.menu

import com.sellaza.base.widget.LoadingDialog

object TabMenuCancelLoadingRunnable : Runnable {
    override fun run() {
        LoadingDialog.getInstance().cancelLoadingDialog()
    }
}
