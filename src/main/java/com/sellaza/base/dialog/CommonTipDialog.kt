/*
 * Shows a centred, non-cancelable tip dialog with an optional title, a message, a confirm button
 * with settable text and an optional cancel button. The Builder collects the values, and create()
 * hands them to newInstance, which stores them in the arguments Bundle under string keys. init()
 * reads those same keys back once the view exists and configures the views from them. Both buttons
 * report to the default listener that create() attaches, if one was given, and close the dialog.
 */
package com.sellaza.base.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.sellaza.base.R
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum

class CommonTipDialog : BaseDialogFragment() {

    init {
        // These settings sit in the constructor, so every instance gets them, including one the
        // fragment manager re-creates.
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_common_tip
    }

    override fun init() {
        val args = arguments
        args?.apply {
            // An empty or missing title hides the title view instead of leaving a blank line, so
            // the Builder's default "" gives a title-less dialog.
            getString("title").let {
                if (TextUtils.isEmpty(it))
                    requireView().findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
                else {
                    requireView().findViewById<TextView>(R.id.tvTitle).text = it
                }
            }
            getString("content").let {
                requireView().findViewById<TextView>(R.id.tvContent).text = it
            }

            // The default of true keeps the cancel button when the key is absent. false hides both
            // the button and its divider line2.
            getBoolean("isNeedCancelBtn", true).let {
                if (!it) {
                    requireView().findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
                    requireView().findViewById<View>(R.id.line2).visibility = View.GONE
                }
            }

            // A null value keeps the button text from the layout, but newInstance always stores a
            // non-null string.
            getString("positiveText").let {
                it?.apply {
                    requireView().findViewById<TextView>(R.id.btnConfirm).text = it
                }
            }
        }

        // Cancel notifies the listener before dismissing, while confirm dismisses first and then
        // notifies. Both pass a fresh Any() as the payload.
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this, Any())
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this, Any())
        }
    }

    override fun createViewModelAndObserveLiveData() {

    }

    class Builder {
        private var tittle: String = ""
        private var content: String = ""
        private var positiveText: String = "确定"
        private var isNeedCancelBtn: Boolean = true

        private var dialogListener: BaseDialogListener? = null

        /**
         * Only stored here; an empty title hides the title view when the dialog opens.
         */
        fun setTittle(tittle: String): Builder {
            this.tittle = tittle
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        /**
         * The button text and the listener are set together. Without this call, create() attaches
         * no listener and both buttons only dismiss.
         */
        fun setPositive(confirm: String, listener: BaseDialogListener): Builder {
            this.positiveText = confirm
            this.dialogListener = listener
            return this
        }

        fun isNeedCancelBtn(isNeedCancelBtn: Boolean) : Builder {
            this.isNeedCancelBtn = isNeedCancelBtn
            return this
        }

        fun create(): CommonTipDialog {
            val dialog = newInstance(tittle, content, isNeedCancelBtn, positiveText)
            dialogListener?.apply {
                dialog.setDefaultListener(this)
            }
            return dialog
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * These keys must match the ones init() reads, or the views keep their layout defaults.
         */
        fun newInstance(
            title: String,
            content: String,
            isNeedCancelBtn: Boolean,
            positiveText: String
        ): CommonTipDialog {
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            args.putBoolean("isNeedCancelBtn", isNeedCancelBtn)
            args.putString("positiveText", positiveText)
            val fragment = CommonTipDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
