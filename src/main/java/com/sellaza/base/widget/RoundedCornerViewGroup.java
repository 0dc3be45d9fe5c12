/*
 * Lays out and measures only its first child, placed at the top-left, and clips every child
 * drawing to a rounded rectangle the size of this view. onMeasure stores the view's bounds in
 * rectF, and drawChild turns them into a path with 16dp corners each time a child is drawn.
 */
package com.sellaza.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用圆角路径裁剪子 View 的 ViewGroup
 */

public class RoundedCornerViewGroup extends ViewGroup {

    /**
     * Last measured size, also copied into rectF; both are set in onMeasure.
     */
    int width = 0;
    int height = 0;
    private float cornerRadius;
    RectF rectF = new RectF();
    Path path = new Path();

    private float dpToPx(float dp) {
        // densityDpi / 160 is the dp-to-pixel factor, so at 480 dpi 16dp becomes 16 × 3 = 48 px.
        float px = dp * (getContext().getResources().getDisplayMetrics().densityDpi / 160f);
        return px;
    }

    private void init(Context context, AttributeSet attrs) {
        cornerRadius = 16;
        cornerRadius = dpToPx(cornerRadius);
    }


    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The path is rebuilt on every draw from the current rectF, so a size change picked up by
        // a later measure is applied.
        path.reset();
        // The eight values are the x and y radii of the four corners, all equal here.
        path.addRoundRect(rectF, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
        canvas.clipPath(path);
        return super.drawChild(canvas, child, drawingTime);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            // Any child after the first is never laid out.
            getChildAt(0).layout(0, 0, getChildAt(0).getMeasuredWidth(), getChildAt(0).getMeasuredHeight());
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size comes from the specs whatever their mode, so with wrap_content the view fills
        // the space the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        if (getChildCount() > 0) {
            // The first child gets the same specs this view received, and measureChild subtracts
            // this view's padding from them.
            measureChild(getChildAt(0), widthMeasureSpec, heightMeasureSpec);
        }
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            rectF.top = 0;
            rectF.left = 0;
            rectF.right = width;
            rectF.bottom = height;

    }

    public RoundedCornerViewGroup(Context context) {
        super(context);
        init(context, null);
    }

    public RoundedCornerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedCornerViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
