/*
 * Draws the span's drawable vertically centred between the line's top and bottom, so a tall or
 * short icon sits in the middle of its text line rather than on the baseline.
 */
package com.sellaza.app.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Image span drawn centred on the line box instead of sitting on the baseline.
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    /**
     * Works from the line box that the text layout passes in and ignores the font metrics; x is
     * where the span starts on the line.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Example: top 0, bottom 60 and an image 40 high give a shift of (0 + 60 - 40) / 2 = 10.
        // The save and restore keep this shift from moving the text drawn after the span.
        canvas.translate(x, (top + bottom - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
