package com.quararen.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView
import com.sellaza.base.R

/**
 * Builds a dialog with a title, a message, a confirm and a cancel button; an empty cancel text
 * hides that button. Either button closes it and tells the listener.
 */
class CommonDialogBuild {
    private var context: Context? = null
    private var title: String? = null
    private var content: String? = null
    private var cancelText: String? = null
    private var confirmText: String? = null
    private var listener: CommonDialogListener? = null

    fun setContext(context: Context?) = apply { this.context = context }
    fun setTitle(title: String?) = apply { this.title = title }
    fun setContent(content: String?) = apply { this.content = content }
    fun setCancelText(cancelText: String?) = apply { this.cancelText = cancelText }
    fun setConfirmText(confirmText: String?) = apply { this.confirmText = confirmText }
    fun setListener(listener: CommonDialogListener?) = apply { this.listener = listener }

    fun build(): Dialog {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_comm)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<TextView>(R.id.tvCommTitle)!!.apply {
            text = title
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        dialog.findViewById<TextView>(R.id.tvCommContent)!!.text = content
        dialog.findViewById<TextView>(R.id.tvCommOk)!!.apply {
            text = confirmText
            setOnClickListener {
                dialog.dismiss()
                listener?.onConfirm()
            }
        }
        val hasCancel = !cancelText.isNullOrEmpty()
        dialog.findViewById<View>(R.id.vCommDivider)!!.visibility = if (hasCancel) View.VISIBLE else View.GONE
        dialog.findViewById<TextView>(R.id.tvCommCancel)!!.apply {
            text = cancelText
            visibility = if (hasCancel) View.VISIBLE else View.GONE
            setOnClickListener {
                dialog.dismiss()
                listener?.onCancel()
            }
        }
        return dialog
    }
}
