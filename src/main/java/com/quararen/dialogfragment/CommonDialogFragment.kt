package com.quararen.dialogfragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog showing a view made by its caller, placed by gravity on a clear window.
 */
class CommonDialogFragment : DialogFragment() {

    private var gravity = Gravity.CENTER
    private var contentView: View? = null

    /** Shows view in this dialog. */
    fun show(manager: FragmentManager, view: View) {
        contentView = view
        show(manager, javaClass.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // a copy re-created on restore has no view to show: it closes, as its caller shows a new one
        val view = contentView ?: return null.also { dismiss() }
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(gravity)
        }
    }

    class Builder {
        private var gravity = Gravity.CENTER
        private var cancelable = true

        /** Where the dialog sits (a Gravity). */
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        /** Whether back and outside taps close it. */
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        /** Builds the dialog. */
        fun build() = CommonDialogFragment().also {
            it.gravity = gravity
            it.isCancelable = cancelable
        }
    }
}
