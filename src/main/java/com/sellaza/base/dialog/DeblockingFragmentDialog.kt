/*
 * Shows the password prompt of a locked room in a centred dialog. It reports through
 * DeblockingDialogListener: setCheckoutPass on a non-empty confirm, and cancelDialog on any other
 * close.
 */
package com.sellaza.base.dialog

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import com.sellaza.base.R
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum

/**
 * Asks the password of a locked room. Confirm hands the typed password, with the position and room
 * set by setPosition, to the listener; cancel (or closing it) calls cancelDialog.
 */
class DeblockingFragmentDialog : BaseDialogFragment() {

    private var position = 0
    private var roomId = ""
    private var listener: DeblockingDialogListener? = null

    /**
     * Runs at construction, so the centre placement is stored before onStart applies it to the
     * window.
     */
    init {
        applyGravityStyle(GravityEnum.Center)
    }

    fun setPosition(position: Int, roomId: String) {
        this.position = position
        this.roomId = roomId
    }

    fun setDeblockingListener(listener: DeblockingDialogListener) {
        this.listener = listener
    }

    override fun getViewLayoutId() = R.layout.dialog_room_secret

    override fun init() {
        val input = requireView().findViewById<EditText>(R.id.secret_pwd)!!
        requireView().findViewById<android.view.View>(R.id.btnConfirm)!!.setOnClickListener {
            // Spaces are removed wherever they are, e.g. " 12 34 " becomes "1234". Only an entry
            // that is empty after this is refused with the toast.
            val pwd = input.text.toString().replace(" ", "")
            if (pwd.isEmpty()) {
                Toast.makeText(requireContext(), R.string.secret_pwd_4, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The listener is taken and cleared before dismiss. Otherwise onDismiss would also
            // call cancelDialog, so a confirm gives setCheckoutPass alone.
            val l = listener
            listener = null
            dismiss()
            l?.setCheckoutPass(position, roomId, pwd)
        }
        requireView().findViewById<android.view.View>(R.id.btnCancel)!!.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reached on cancel, back or an outside tap. After a confirm the listener is already null,
        // so nothing is called.
        listener?.cancelDialog()
        // Cleared so one listener is called at most once.
        listener = null
    }

    interface DeblockingDialogListener {
        fun cancelDialog()
        fun setCheckoutPass(mPosition: Int, roomId: String, pwd: String)
    }
}
