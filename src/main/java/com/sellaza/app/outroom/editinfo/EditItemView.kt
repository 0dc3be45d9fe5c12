/*
 * Builds a reusable form row by inflating edit_item_view once, adding it as the only child and
 * configuring it from styled attributes. The attributes set a left label, a right value, an arrow
 * and a bottom line, and they choose edit mode. Edit mode swaps the read-only tvContent2 for the
 * editable etContent. rightContent reads and writes whichever of the two is active and mirrors the
 * value into mRightContentStr. Every constructor funnels into the three-argument one, which runs
 * initViewView once.
 */
package com.sellaza.app.outroom.editinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sellaza.app.R

class EditItemView : RelativeLayout {

    /**
     * These defaults are overwritten by init. When an attribute is missing, the booleans fall back
     * to the same values through getBoolean's defaults.
     */
    private var mLeftContentStr: String? = ""
    private var mRightContentStr: String? = ""
    private var isShowArrow: Boolean = true
    private var isShowLine: Boolean = true
    private var isShowEdit: Boolean = false


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViewView(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.EditItemView, 0, 0)
        // The numbers are positions in the R.styleable.EditItemView array, not attribute ids. For
        // example, index 3 is stored in isShowEdit and index 4 in isShowLine.
        mLeftContentStr = typeArray.getString(0)
        mRightContentStr = typeArray.getString(1)
        isShowArrow = typeArray.getBoolean(2, true)
        isShowLine = typeArray.getBoolean(4, true)
        isShowEdit = typeArray.getBoolean(3, false)

        // The TypedArray must not be read after recycle, so every value is copied into fields
        // first.
        typeArray.recycle()

    }

    private fun initViewView(attrs: AttributeSet?) {

        addView(getView())

        init(attrs)

        // getView always returns the same lazily inflated tree, so each call here looks up views
        // in that one tree.
        getView().findViewById<TextView>(R.id.tvContent1).setText(mLeftContentStr)


        getView().findViewById<TextView>(R.id.tvContent2).setText(mRightContentStr)


        if (isShowArrow) {
            getView().findViewById<ImageView>(R.id.ivArrowRight).visibility = View.VISIBLE
        } else {
            getView().findViewById<ImageView>(R.id.ivArrowRight).visibility = View.INVISIBLE
        }
        if (isShowLine) {
            getView().findViewById<View>(R.id.bottomLine).visibility = View.VISIBLE
        } else {
            getView().findViewById<View>(R.id.bottomLine).visibility = View.INVISIBLE
        }
        if (isShowEdit) {
            // This lookup starts at the RelativeLayout itself, but it reaches the same views
            // because the inflated tree was added as a child above.
            findViewById<TextView>(R.id.tvContent2).visibility = View.GONE
            findViewById<EditText>(R.id.etContent).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvContent2).visibility = View.VISIBLE
            findViewById<EditText>(R.id.etContent).visibility = View.GONE
        }
    }


    /**
     * Inflated with a null parent, so layout params on the XML root are not applied; addView then
     * gives the child default params.
     */
    private val viewLazy: View by lazy {

        LayoutInflater.from(context).inflate(
            R.layout.edit_item_view,
            null

        )

    }


    /**
     * The getter reads the live widget text, etContent when isShowEdit is true and tvContent2
     * otherwise, and caches it. The setter writes to the same widget that edit mode selects.
     */
    var rightContent: String?
        get() {
        var str = if (isShowEdit)
            getView().findViewById<EditText>(R.id.etContent).text.toString()
        else
            getView().findViewById<TextView>(R.id.tvContent2).text.toString()

        mRightContentStr = str
        return str
    }
        set(str) {
        mRightContentStr = str
        if (isShowEdit)
            getView().findViewById<EditText>(R.id.etContent).setText(mRightContentStr)
        else
            getView().findViewById<TextView>(R.id.tvContent2).setText(mRightContentStr)
    }

    /**
     * Acts on etContent even when edit mode is off and the field is hidden.
     */
    fun setHint(str: String?) {
        getView().findViewById<EditText>(R.id.etContent).hint = str
    }


    fun setUnEnableEdit(){
        getView().findViewById<EditText>(R.id.etContent).isEnabled = false
    }

    fun getView(): View {
        return viewLazy
    }

}
