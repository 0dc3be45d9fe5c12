/*
 * Handles the buttons of the emulator warning dialog. Confirming opens LoginActivity and finishes
 * the tab menu activity, reached through the TabMenuEmulatorObserver that created this listener.
 * The negative and dismiss callbacks defer to the interface defaults.
 */
package com.sellaza.app.outroom.menu

import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.sellaza.app.outroom.login.LoginActivity
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment

class TabMenuLoginDialogListener(private val observer : TabMenuEmulatorObserver) : BaseDialogFragment.BaseDialogListener {

    override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
        super.onDialogNegativeClick(dialog, any)
    }

    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
        val intent = Intent(observer.activity.activityContext, LoginActivity::class.java)
        observer.activity.startActivity(intent)
        // Finishing takes the tab menu off the back stack, so pressing back from login does not
        // return to it.
        observer.activity.finish()
    }

    override fun onDismiss(dialog: DialogFragment, any: Any) {
        super.onDismiss(dialog, any)
    }

}
