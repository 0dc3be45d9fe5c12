/*
 * Asks for an invite code plus a relationship picked from the list passed in. init() shows the
 * first list entry as the starting relationship. Tapping the selector opens RelationSelectDialog
 * over the same list and writes the pick back into tv_relation. Confirm sends the typed code and
 * the shown relationship to the listener set through setOnInviteCodeListener, then closes; skip
 * only closes.
 */
package com.sellaza.base.dialog

import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.sellaza.base.R
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum
import com.sellaza.base.viewmodel.DialogViewModel

class InviteCodeDialog(internal var list: List<String>) : BaseDialogFragment() {

    /** For the fragment manager's re-creation on restore; that copy closes, and the main screen offers a new one. */
    constructor() : this(emptyList())

    interface OnInviteCodeListener {
        fun onConfirm(code: String, relationship: String)
    }

    override fun getViewLayoutId(): Int = R.layout.invite_code_dialog

    override fun init() {
        // An empty list closes the dialog at once, which covers the copy built by the no-argument
        // constructor.
        if (list.isEmpty()) return dismiss()

        requireView().findViewById<TextView>(R.id.tv_relation).text = list[0]

        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener {

            // The relationship is read from the TextView at click time, so it reflects the latest
            // pick from the selector.
            mListener.onConfirm(
                requireView().findViewById<EditText>(R.id.etInputCode).text.toString(),
                requireView().findViewById<TextView>(R.id.tv_relation).text.toString()
            )

            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvSkip).setOnClickListener { dismiss() }


        requireView().findViewById<RelativeLayout>(R.id.rl_select).setOnClickListener {

            RelationSelectDialog(list, object : RelationSelectDialog.OnSelectedClickListener {
                override fun onSelected(text: String) {

                    requireView().findViewById<TextView>(R.id.tv_relation).text = text
                }

            }).show(fragmentManager!!)

        }

    }

    override fun onStart() {
        super.onStart()
        // Set in onStart rather than init, so it is applied again each time the dialog starts.
        applyGravityStyle(GravityEnum.Center)
    }


    /**
     * Lateinit, so setOnInviteCodeListener must run before confirm is tapped, or the click throws.
     */
    private lateinit var mListener: OnInviteCodeListener

    /**
     * Returns this so it can be chained onto the constructor before show.
     */
    fun setOnInviteCodeListener(listener: OnInviteCodeListener): InviteCodeDialog {
        this.mListener = listener
        return this
    }

    lateinit var viewModel: DialogViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
