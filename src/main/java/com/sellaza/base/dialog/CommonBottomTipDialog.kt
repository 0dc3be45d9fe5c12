/*
 * Bottom-anchored dialog that cannot be cancelled, with two option rows and a cancel row.
 * newInstance, called directly or through Builder, puts the row texts in the arguments Bundle.
 * init() reads them and attaches the click handlers. The listener is kept only in a field, not in
 * the arguments.
 */
package com.sellaza.base.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.sellaza.base.R
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum

class CommonBottomTipDialog : BaseDialogFragment() {

    /**
     * Both methods have empty default bodies, so an implementer overrides only what it needs.
     */
    interface BottomTipDialogListener {

        /**
         * The dialog never passes any, so it is always a fresh Any().
         */
        fun onDialogNegativeClick(dialog: DialogFragment, any: Any = Any()) {}

        fun onClickItem (dialog: DialogFragment, pos: Int) {}

    }

    private var mDialogListener: BottomTipDialogListener? = null

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_common_bottom_tip
    }

    /**
     * Runs at construction, so the no-cancel and bottom-gravity settings are in place before the
     * dialog is shown.
     */
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Bottom)
    }

    /**
     * Must run after the view exists; requireView throws if it is null.
     */
    override fun init() {
        // With no arguments, both rows keep the text from the layout.
        arguments?.apply {
            val item1Str = getString("item1Str")
            val item2Str = getString("item2Str")
            requireView().findViewById<TextView>(R.id.tvItem1).text = item1Str
            requireView().findViewById<TextView>(R.id.tvItem2).text = item2Str
        }
        // Item 1 notifies the listener before dismissing; item 2 and cancel dismiss first.
        requireView().findViewById<TextView>(R.id.tvItem1).setOnClickListener {
            mDialogListener?.onClickItem(this, 0)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvItem2).setOnClickListener {
            dismiss()
            mDialogListener?.onClickItem(this, 1)
        }
        //取消
        requireView().findViewById<TextView>(R.id.tvItem3).setOnClickListener {
            dismiss()
            mDialogListener?.onDialogNegativeClick(this)
        }
    }

    override fun createViewModelAndObserveLiveData() {
    }

    /**
     * 通过建造者(链式)创建
     */
    class Builder {
        /**
         * An item left unset shows empty text.
         */
        private var item1Str: String = ""
        private var item2Str: String = ""
        private var dialogListener : BottomTipDialogListener? = null

        fun setItem1Str(item1Str: String): Builder {
            this.item1Str = item1Str
            return this
        }

        fun setItem2Str(item2Str: String): Builder {
            this.item2Str = item2Str
            return this
        }

        fun setListener(listener: BottomTipDialogListener): Builder {
            this.dialogListener = listener
            return this
        }

        /**
         * Sets the listener only when one was given; otherwise mDialogListener stays null and
         * every click just dismisses the dialog.
         */
        fun create(): CommonBottomTipDialog {
            return newInstance(item1Str, item2Str).apply {
                dialogListener?.let {
                    setBottomTipDialogListener(dialogListener)
                }
            }
        }
    }


    companion object {
        fun newInstance(
            item1Str: String,
            item2Str: String
        ): CommonBottomTipDialog {
            val args = Bundle()
            args.putString("item1Str", item1Str)
            args.putString("item2Str", item2Str)
            val dialogFragment = CommonBottomTipDialog()
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    /**
     * Returns the base type, so callers that chain calls lose the subtype.
     */
    fun setBottomTipDialogListener(defaultListener: BottomTipDialogListener?): BaseDialogFragment {
        mDialogListener = defaultListener
        return this
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
