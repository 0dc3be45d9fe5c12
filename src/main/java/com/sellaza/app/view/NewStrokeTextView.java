/*
 * Draws text with an outline by keeping a second, private TextView built from the same constructor
 * arguments, painted with a stroke style and drawn before this view's own fill text. onMeasure
 * copies the current text to it and measures it with the same specs, onLayout gives it the same
 * bounds, and setLayoutParams passes on the same params, so both texts line up.
 */
package com.sellaza.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描述:带描边的 TextView
 */
public class NewStrokeTextView extends AppCompatTextView {
    /**
     * Stroke width and colour applied by init; change them through setView, which reapplies init.
     */
    private float strokeWidth = 2;
    private int strokeColor = Color.parseColor("#ffffff");
    private TextView outlineTextView = null;

    public NewStrokeTextView(Context context) {
        super(context);
        this.outlineTextView = new TextView(context);
        init();
    }

    public NewStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.outlineTextView = new TextView(context, attrs);
        init();
    }

    public NewStrokeTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.outlineTextView = new TextView(context, attrs, defStyle);
        init();
    }

    /**
     * Called from every constructor and from setView; it also copies the current gravity, so a
     * later gravity change reaches the outline only when init runs again.
     */
    public void init(){
        TextPaint paint = outlineTextView.getPaint();
        // The outline is a second TextView drawn with a STROKE paint in the set width and colour
        // (2 px white by default), behind the normal fill text.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);//空心
        outlineTextView.setTextColor(strokeColor);
        outlineTextView.setGravity(getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Outline first, then the fill on top, so the fill covers the inner half of the centred
        // stroke and only the outer edge shows.
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence outlineText = outlineTextView.getText();
        // The outline only picks up new text here, so it follows setText after a measure pass;
        // postInvalidate then redraws with the matching outline.
        if (outlineText == null || !outlineText.equals(this.getText())) {
            outlineTextView.setText(getText());
            postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    public void setView(float width, int color){
        this.strokeWidth = width;
        this.strokeColor = color ;
        init();
    }

}
