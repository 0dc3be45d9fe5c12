/*
 * Keeps a marquee scrolling without real focus by reporting focus from a flag instead of from the
 * view's actual state. TextView only runs a marquee for a focused or selected view, so isFocused,
 * onFocusChanged and onWindowFocusChanged all feed the flag to the base class.
 */
package com.sellaza.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MarqueTextView extends AppCompatTextView
{
    /**
     * Starts true, so a new view scrolls as soon as its ellipsize is MARQUEE.
     */
    private boolean isMarqueeEnable = true;

    public MarqueTextView(Context context) {
        super(context);
    }

    public MarqueTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 跑马灯开启时始终视为获得焦点
     */
    @Override
    public boolean isFocused() {
        return isMarqueeEnable;
    }

    public boolean isMarqueeEnable() {
        return isMarqueeEnable;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The real focus value is ignored, and the base class always sees the flag.
        super.onFocusChanged(isMarqueeEnable, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(isMarqueeEnable);
    }

    /**
     * 是否可以滚动
     */
    public void setMarqueeEnable(boolean isMarqueeEnable) {
        if (this.isMarqueeEnable != isMarqueeEnable) {
            this.isMarqueeEnable = isMarqueeEnable;
            if (isMarqueeEnable) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                setEllipsize(TextUtils.TruncateAt.END);
            }
            // Calling this after switching ellipsize makes TextView check again, with the new
            // flag, whether to start or stop the marquee.
            onWindowFocusChanged(isMarqueeEnable);
        }
    }
}
