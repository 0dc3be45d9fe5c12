package com.sellaza.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.sellaza.base.R

/**
 * 可限制最大宽高的RecyclerView
 *
 */
class AtMostRecyclerView : RecyclerView {
    /**
     * Pixel limits from the maxHeight/maxWidth attributes; -1 or any non-positive value means no
     * limit.
     */
    private var maxHeight = -1
    private var maxWidth = -1


    /**
     * Simple constructor to use when creating a view from code.

     * @param context The Context the view is running in, through which it can
     * *        access the current theme, resources, etc.
     */
    constructor(context: Context) : this(context, null) {
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * @param context
     * *            The Context the view is running in, through which it can
     * *            access the current theme, resources, etc.
     * @param attrs
     * *            The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute or style resource. This constructor of View allows
     * subclasses to use their own base style when they are inflating. For
     * example, a Button class's constructor would call this version of the
     * super class constructor and supply `R.attr.buttonStyle` for
     * *defStyle*; this allows the theme's button style to modify all of the
     * base view attributes (in particular its background) as well as the Button
     * class's attributes.

     * @param context
     * *            The Context the view is running in, through which it can
     * *            access the current theme, resources, etc.
     * @param attrs
     * *            The attributes of the XML tag that is inflating the view.
     * *
     * @param defStyle
     * *            The default style to apply to this view. If 0, no style will
     * *            be applied (beyond what is included in the theme). This may
     * *            either be an attribute resource, whose value will be
     * *            retrieved from the current theme, or an explicit style
     * *            resource.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context,
            attrs, defStyle) {
        // The -1 field values serve as defaults, so a missing attribute leaves that side
        // unbounded.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AtMostRecyclerView, defStyle, 0)
        maxHeight = a.getDimensionPixelSize(R.styleable.AtMostRecyclerView_maxHeight, maxHeight)
        maxWidth = a.getDimensionPixelSize(R.styleable.AtMostRecyclerView_maxWidth, maxWidth)
        // recycle() hands the TypedArray back to the shared pool, so it must not be read after
        // this.
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A positive limit replaces the parent's spec entirely with AT_MOST, e.g. maxHeight 300px
        // inside an EXACTLY 500px parent measures at most 300px; a parent offering less is
        // ignored.
        val newWidthMeasureSpec = if (maxWidth > 0) View.MeasureSpec.makeMeasureSpec(maxWidth,
                View.MeasureSpec.AT_MOST) else widthMeasureSpec
        val newHeightMeasureSpec = if (maxHeight > 0) View.MeasureSpec.makeMeasureSpec(maxHeight,
                View.MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }
}
