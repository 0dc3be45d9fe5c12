/*
 * Centred confirm dialog for deleting a photo. Cancel only dismisses, while delete runs the
 * caller's listener and then dismisses.
 */
package com.sellaza.base.dialog

import android.view.Gravity
import android.widget.TextView

import com.sellaza.base.R
import com.quararen.base.BaseDialogFragment

class PhotoDeleteDialog : BaseDialogFragment() {

    /**
     * Must be assigned before the delete button is tapped; being lateinit, an unset value throws
     * on click.
     */
    lateinit var listener: () -> Unit

    init {
        applyGravityStyle(Gravity.CENTER)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_delete_photo
    }

    override fun initViewData() {
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // The callback runs before dismiss, so it fires while the dialog is still showing.
            listener.invoke()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
