/*
 * Draws a drawable along the bottom edge of the view, spanning the horizontal range [mLeft,
 * mRight]. The navigator first supplies title geometry through onPositionDataProvide. Each
 * onPageScrolled call then interpolates that range between the current title and the next one,
 * using the mode to pick each title's edges, and invalidates so that onDraw paints it. Page
 * selection and scroll-state callbacks are ignored, so all motion comes from scroll offsets. The
 * setters only store values, and a change shows at the next scroll-driven redraw.
 */
package com.sellaza.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A pager indicator that draws a drawable at the bottom of the selected title and slides it to the
 * next title as the pager moves. Mode 0 spans the title, 1 its text, 2 (exactly) drawableWidth.
 */
public class CommonPagerIndicator extends View implements IPagerIndicator {

    /**
     * These values select which edges edges() reads. Any value other than 1 or 2 behaves like 0.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * The default of 0 means the indicator spans the whole title.
     */
    private int mMode;
    private Drawable mIndicatorDrawable;
    /**
     * A value of zero or less means the drawable fills the whole view height.
     */
    private float mDrawableHeight;
    /**
     * This is read only in MODE_EXACTLY.
     */
    private float mDrawableWidth;
    /**
     * This holds null until the navigator provides positions, and onPageScrolled does nothing
     * while it is null or empty.
     */
    private List<PositionData> mPositionDataList;
    /**
     * mLeft and mRight hold the current interpolated extent in view pixels. Both start at 0, so
     * nothing visible is drawn before the first scroll.
     */
    private float mLeft;
    private float mRight;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable set, the view draws nothing.
        if (mIndicatorDrawable == null) {
            return;
        }
        // For a view 40 px high with a drawable height of 6, the bounds run from 34 to 40. The
        // float edges are truncated to int.
        float height = mDrawableHeight > 0 ? mDrawableHeight : getHeight();
        mIndicatorDrawable.setBounds((int) mLeft, (int) (getHeight() - height), (int) mRight, getHeight());
        mIndicatorDrawable.draw(canvas);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        // position is clamped into the list, so an out-of-range page index from the pager cannot
        // throw.
        int last = mPositionDataList.size() - 1;
        int index = Math.max(0, Math.min(last, position));
        float[] from = edges(mPositionDataList.get(index));
        // On the last title, "next" is the same title, so the indicator stays put instead of
        // sliding past the end.
        float[] to = edges(mPositionDataList.get(Math.min(last, index + 1)));
        // Linear interpolation. With a left edge of 0 on this title, 100 on the next, and an
        // offset of 0.25, mLeft becomes 25.
        mLeft = from[0] + (to[0] - from[0]) * positionOffset;
        mRight = from[1] + (to[1] - from[1]) * positionOffset;
        invalidate();
    }

    private float[] edges(PositionData data) {
        if (mMode == MODE_WRAP_CONTENT) {
            return new float[]{data.mContentLeft, data.mContentRight};
        }
        if (mMode == MODE_EXACTLY) {
            // The drawable is centred on the title. A title at left 100 with width 80 and a
            // drawable width of 20 gives 130 to 150. A drawable wider than the title extends
            // beyond it on both sides.
            return new float[]{data.mLeft + (data.width() - mDrawableWidth) / 2, data.mLeft + (data.width() + mDrawableWidth) / 2};
        }
        return new float[]{data.mLeft, data.mRight};
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept by reference, and nothing is redrawn until the next onPageScrolled.
        mPositionDataList = dataList;
    }

    /**
     * None of these setters invalidate the view.
     */
    public void setMode(int mode) {
        mMode = mode;
    }

    public void setDrawableHeight(float drawableHeight) {
        mDrawableHeight = drawableHeight;
    }

    public void setDrawableWidth(float drawableWidth) {
        mDrawableWidth = drawableWidth;
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        mIndicatorDrawable = indicatorDrawable;
    }
}
