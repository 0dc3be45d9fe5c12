package com.sellaza.base.dialog.lifecycledialog.gravity

import android.view.Gravity
import android.view.WindowManager

/**
 * Where a dialog's window sits and how much of the screen it takes.
 */
enum class GravityEnum(val gravity: Int, val width: Int, val height: Int) {
    Center(Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT),
    Bottom(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT),
    HeightFullScreen(Gravity.CENTER, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
}
