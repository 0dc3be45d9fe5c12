/*
 * Dialog callback whose OK calls the app's onAPPLogOut(true); cancelling does nothing.
 */
package com.sellaza.app.outroom.menu

import com.sellaza.app.application.App
import com.sellaza.base.dialog.CommDialog

class TabMenuActivityOfflineInfoCallback : CommDialog.Callback {

    override fun onOK() {
        App.getInstance().onAPPLogOut(true)
    }

    override fun onCancel() {}

}
