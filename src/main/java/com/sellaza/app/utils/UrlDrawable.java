/*
 * A drawable that an image getter can hand back at once, before the real image exists. It draws
 * nothing until setDrawable supplies the image, and after that it forwards drawing, alpha and
 * colour filter calls to that image.
 */
package com.sellaza.app.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in that an Html.ImageGetter returns at once; it draws the image given later with
 * setDrawable, and nothing until then.
 */
public class UrlDrawable extends Drawable {

    private Drawable drawable;

    /**
     * invalidateSelf asks this drawable's callback, if one is set, to redraw. The bounds of this
     * drawable and of the new one are not changed here, so the caller must size both.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    /**
     * Always reports translucent, because there may be no image yet or the image may have
     * transparent parts.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
