/*
 * Dialog callback where OK and cancel both make the same onAPPLogOut(true) call, leaving no other
 * choice.
 */
package com.sellaza.app.outroom.menu

import com.sellaza.app.application.App
import com.sellaza.base.dialog.CommDialog

class TabMenuActivityReceiveExitFallbackCallback : CommDialog.Callback{

    override fun onCancel() {
        App.getInstance().onAPPLogOut(true)
    }

    override fun onOK() {
        App.getInstance().onAPPLogOut(true)
    }

}
