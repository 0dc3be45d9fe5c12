package com.sellaza.base.dialog.lifecycledialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum

/**
 * Dialog with the layout of getViewLayoutId on a clear, dimmed window placed by
 * applyGravityStyle. Once the view exists it runs createViewModelAndObserveLiveData, then init.
 * Button choices and the dismissal go to the listener set with setDefaultListener.
 */
abstract class BaseDialogFragment : DialogFragment() {

    protected var mDefaultListener: BaseDialogListener? = null

    private var gravity = GravityEnum.Center.gravity
    private var width = GravityEnum.Center.width
    private var height = GravityEnum.Center.height

    abstract fun getViewLayoutId(): Int

    abstract fun init()

    open fun createViewModelAndObserveLiveData() {}

    /** Places the window now if it is showing, else when it shows. */
    fun applyGravityStyle(gravityEnum: GravityEnum) {
        applyWindowStyle(gravityEnum.gravity, gravityEnum.width, gravityEnum.height)
    }

    fun applyCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    fun setDefaultListener(listener: BaseDialogListener?): BaseDialogFragment {
        mDefaultListener = listener
        return this
    }

    /** Shows the dialog at once, so its view exists when this returns. */
    open fun show(manager: FragmentManager?) {
        manager ?: return
        showNow(manager, javaClass.simpleName)
    }

    /** The window's enter and exit animations. */
    fun setAnimationStyle(style: Int) {
        dialog?.window?.setWindowAnimations(style)
    }

    protected fun applyWindowStyle(gravity: Int, width: Int, height: Int) {
        this.gravity = gravity
        this.width = width
        this.height = height
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(width, height)
            setGravity(gravity)
            attributes = attributes.also { it.dimAmount = 0.5f }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getViewLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewModelAndObserveLiveData()
        init()
    }

    override fun onStart() {
        super.onStart()
        applyWindowStyle(gravity, width, height)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mDefaultListener?.onDismiss(this, Any())
    }

    interface BaseDialogListener {
        fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {}
        fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {}
        fun onDismiss(dialog: DialogFragment, any: Any) {}
    }

    /** A listener that overrides only what it needs. */
    open class SimpleDialogListener : BaseDialogListener
}
