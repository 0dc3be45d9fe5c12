package com.quararen.base

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.hipi.vm.VmBinding

/**
 * The voice-room modules' dialog: the app's dialog base with these modules' hooks. Its @vm
 * fields are filled in onCreate; once the view exists it runs observeLiveData, then initViewData.
 */
abstract class BaseDialogFragment : com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment() {

    open fun initViewData() {}

    open fun observeLiveData() {}

    /** Places the window by gravity (a Gravity); at the bottom it takes the full width. */
    fun applyGravityStyle(gravity: Int) {
        val bottom = gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM
        applyWindowStyle(gravity, if (bottom) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VmBinding.bindVm(this)
    }

    override fun createViewModelAndObserveLiveData() = observeLiveData()

    override fun init() = initViewData()
}
