/*
 * Text view that loads a bundled font from the app's assets once, during construction, and applies
 * it as its typeface.
 */
package com.sellaza.base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MurTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        init(context)
    }

    private fun init(context: Context) {
        try {
            // Any exception from loading the asset is caught and printed, so the view keeps its
            // default typeface.
            val customFont = Typeface.createFromAsset(context.assets, "fonts/Lato-Regular-15.ttf")
            if (customFont != null) {
                setTypeface(customFont)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
