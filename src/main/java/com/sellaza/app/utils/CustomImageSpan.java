/*
 * Image span that can centre its image on the middle of the font's ascent-to-descent range instead
 * of on the full line. Any other alignment value is drawn by ImageSpan itself. The chosen
 * alignment is stored at construction and read again in each draw call.
 */
package com.sellaza.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Image span with one more alignment, ALIGN_FONTCENTER: the image is centred on the text's
 * font box (ascent to descent) rather than on the whole line.
 */
public class CustomImageSpan extends ImageSpan {

    /**
     * Value 2, passed as verticalAlignment to either constructor to pick the font-centred drawing
     * path in draw.
     */
    public static final int ALIGN_FONTCENTER = 2;

    /**
     * Set once by each constructor from verticalAlignment and only ever read in draw.
     */
    private final int alignment;

    public CustomImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
        alignment = verticalAlignment;
    }

    public CustomImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
        alignment = verticalAlignment;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        // Every alignment other than ALIGN_FONTCENTER is handed unchanged to ImageSpan.
        if (alignment != ALIGN_FONTCENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative, so (descent + ascent) / 2 is the middle of the
        // font box measured from the baseline. Example: y 50, ascent -20, descent 6, image 20 high
        // gives 50 - 7 - 10 = 33.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
