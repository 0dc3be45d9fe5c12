// Stand-in for FloatingView 1.x (com.imuxuan.floatingview.FloatingMagnetView).
package com.imuxuan.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** A view that follows the finger, snaps to the nearer side edge when let go, and reports taps. */
public class FloatingMagnetView extends FrameLayout {

    private MagnetViewListener mMagnetViewListener;
    private float mOriginalRawX, mOriginalRawY, mOriginalX, mOriginalY;
    private boolean mMoved;
    private final int mTouchSlop;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mOriginalX = getX();
                mOriginalY = getY();
                mOriginalRawX = event.getRawX();
                mOriginalRawY = event.getRawY();
                mMoved = false;
                animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mOriginalRawX;
                float dy = event.getRawY() - mOriginalRawY;
                if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) mMoved = true;
                if (mMoved) {
                    setX(mOriginalX + dx);
                    setY(mOriginalY + dy);
                }
                break;
            // Only a drag past touch slop snaps, and a tap is a release without one; the library's
            // view snaps on every release and counts a tap by how short the press was.
            case MotionEvent.ACTION_UP:
                if (mMoved) moveToEdge();
                else dealClickEvent();
                break;
        }
        return true;
    }

    protected void dealClickEvent() {
        if (mMagnetViewListener != null) mMagnetViewListener.onClick(this);
    }

    /**
     * Snaps flush to x 0 or to parentWidth minus width; the library's view keeps a small margin
     * from the edge.
     */
    public void moveToEdge() {
        if (!(getParent() instanceof View)) return;
        int parentWidth = ((View) getParent()).getWidth();
        boolean nearestLeft = getX() + getWidth() / 2f < parentWidth / 2f;
        animate().x(nearestLeft ? 0 : parentWidth - getWidth()).setDuration(300).start();
    }

    public void onRemove() {
        if (mMagnetViewListener != null) mMagnetViewListener.onRemove(this);
    }
}
