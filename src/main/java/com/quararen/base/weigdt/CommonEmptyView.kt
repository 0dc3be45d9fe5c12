/*
 * Stacks an ImageView over a TextView, both centred, and lets callers set the text and the image
 * resource after construction.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quararen.refresh.IEmptyView

/** A list's empty page: an icon over a line of text. */
class CommonEmptyView(context: Context?) : LinearLayout(context), IEmptyView {
    private val icon = ImageView(context)
    private val tips = TextView(context)

    /**
     * The icon is added before the text, so in the vertical stack it sits above the tips line.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(icon)
        addView(tips)
    }

    fun setEmptyTips(text: String) {
        tips.text = text
    }

    fun setEmptyIcon(res: Int) {
        icon.setImageResource(res)
    }
}
