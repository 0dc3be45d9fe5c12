/*
 * Title bar that inflates a fixed layout, reads an optional title from its XML attributes and
 * shows it in the layout's title text view.
 */
package com.sellaza.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.sellaza.base.R

class TitleView : RelativeLayout {
    private var title : String? = ""

    val view: View by lazy {
        // Inflating with a null parent means the root layout parameters from the XML are not
        // applied; addView then supplies default ones.
        LayoutInflater.from(context).inflate(R.layout.top_title_view, null)
    }

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Every constructor ends here: the layout is added first, then the attribute is read, then
        // the text is set.
        initViewView(attrs)
    }

    private fun init(attrs: AttributeSet?){
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView, 0, 0)

        // getString returns null when the attribute is absent, so the title text ends up empty.
        title = attrArray.getString(R.styleable.TitleView_title)

        attrArray.recycle()
    }

    private fun initViewView(attrs: AttributeSet?){
        addView(view)

        init(attrs)

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)

        tvTitle.text = title
    }

}
