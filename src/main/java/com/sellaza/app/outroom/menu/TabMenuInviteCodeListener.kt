/*
 * Forwards the code and relationship confirmed in the invite code dialog to the activity's
 * viewModel.fillInviteCode, reached through the owning TabMenuStaticDataObserver.
 */
package com.sellaza.app.outroom.menu

import com.sellaza.base.dialog.InviteCodeDialog

class TabMenuInviteCodeListener(private val observer: TabMenuStaticDataObserver) : InviteCodeDialog.OnInviteCodeListener {

    override fun onConfirm(code: String, relationship: String) {
        observer.activity.viewModel.fillInviteCode(code, relationship)
    }
}
