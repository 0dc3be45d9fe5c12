package com.quararen.gift.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A gift's icon, drawn larger while its gift is the selected one.
 */
class GiftImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun showSelected() {
        scaleX = 1.15f
        scaleY = 1.15f
    }

    fun showNormal() {
        scaleX = 1f
        scaleY = 1f
    }
}
