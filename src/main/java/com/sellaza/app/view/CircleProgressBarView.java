/*
 * Draws a full ring as the track and, over it, an arc whose sweep is progress / max of 360
 * degrees, starting at 12 o'clock. setMax and setProgress clamp their values and redraw. The
 * stroke sits inside the padding, so a view that is not square shows an ellipse.
 */
package com.sellaza.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Ring progress: a grey track with the done part drawn clockwise from the top.
 */
public class CircleProgressBarView extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint done = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public CircleProgressBarView(Context context) {
        this(context, null);
    }

    public CircleProgressBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The 3dp stroke is turned into pixels for the screen density and shared by both paints.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(Color.parseColor("#33FFFFFF"));
        done.setStyle(Paint.Style.STROKE);
        done.setStrokeWidth(stroke);
        // The round cap makes the ends of the progress arc look rounded.
        done.setStrokeCap(Paint.Cap.ROUND);
        done.setColor(Color.parseColor("#FFFF4081"));
    }

    public void setMax(int max) {
        // The lower bound of 1 keeps the division in onDraw away from zero. progress is not
        // clamped again here.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        // Example: with max 100, a value of 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke width so the stroke stays inside the padded area
        // instead of being clipped at the edges.
        float half = track.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, track);
        // -90 degrees is 12 o'clock. Example: progress 25 of 100 sweeps 90 degrees, ending at 3
        // o'clock.
        canvas.drawArc(oval, -90, 360f * progress / max, false, done);
    }
}
