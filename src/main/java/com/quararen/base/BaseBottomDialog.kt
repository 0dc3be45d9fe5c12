package com.quararen.base

import android.view.Gravity

/**
 * A dialog at the bottom of the screen, full width.
 */
abstract class BaseBottomDialog : BaseDialogFragment() {
    init {
        applyGravityStyle(Gravity.BOTTOM)
    }
}
