/*
 * The first child is measured as the row and the other children are laid out side by side past its
 * right edge. They come into view by scrolling this view horizontally between 0 and menuWidth.
 * Touch handling takes a drag from the parent once horizontal movement wins, moves scrollX with
 * the finger, and on release animates with OverScroller, driven frame by frame through
 * computeScroll. Drags, animations and quickClose all pass through scrollTo, which reports the
 * fraction and flips open at either end, so the opened and closed callbacks fire only at the
 * limits.
 */
package com.quararen.base.weigdt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

/**
 * List row whose first child is the content and whose other children are a menu (e.g. a delete
 * button) hidden to its right. Dragging left reveals the menu; on release it opens fully when
 * more than half is shown, else it closes. A tap on the content is reported as a click while the
 * menu is closed, and closes it while it is open.
 */
public class SwipeMenuLayout extends ViewGroup {

    public interface SwipeListener {
        void onClosed(SwipeMenuLayout view);

        void onClick(SwipeMenuLayout view);

        /** fraction: how much of the menu shows, 0 (closed) to 1 (open). */
        void onUpdate(SwipeMenuLayout view, float fraction);

        void onOpened(SwipeMenuLayout view);
    }

    private final OverScroller scroller;
    private final int touchSlop;
    private SwipeListener listener;
    /**
     * This is the sum of the menu children's widths, recomputed on every measure. It is 0 when
     * there is only content; then drags clamp to 0 and scrollTo sends no callbacks.
     */
    private int menuWidth;
    /**
     * downX and downY hold the touch-down point for the slop and direction tests. lastX is the
     * previous event's x, so each move scrolls by the step since then.
     */
    private float downX, lastX, downY;
    private boolean dragging;
    /**
     * open is set only when scrollX reaches exactly menuWidth and cleared only at exactly 0, so
     * positions in between never change it.
     */
    private boolean open;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        this.listener = listener;
    }

    /** Closes the menu at once, without animation (for recycled rows). */
    public void quickClose() {
        // The running animation is stopped first; otherwise its next computeScroll would move the
        // row away from 0 again.
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // The content gets the parent's specs. Its height becomes the row's height and the exact
        // height every menu child is measured with.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // An UNSPECIFIED width lets each menu child take its natural width. For example,
            // buttons of 80 and 120 px give a menuWidth of 200.
            measureChild(menu, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), exactHeight);
            menuWidth += menu.getMeasuredWidth();
        }
        // The measured width comes from the content alone, so the menu lies outside the row's
        // bounds until it is scrolled in.
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first child fills the row's width, so the menu starts at the right edge. With a
            // 1080 px row and menus of 80 and 120, the menus span 1080 to 1160 and 1160 to 1280.
            int w = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(x, 0, x + w, child.getMeasuredHeight());
            x += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The gesture is taken only once horizontal travel passes the slop and also
                // exceeds vertical travel, so vertical list scrolling stays with the parent.
                // Returning true sends the rest of the gesture to onTouchEvent.
                if (Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Claiming the down keeps later move and up events coming here even when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left raises scrollX. With scrollX 50, lastX 300 and x 280,
                    // the target is 70, which is then clamped to the range 0 to menuWidth.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(target, menuWidth)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The row opens on a strict majority. With menuWidth 200 the half is 100, so
                    // scrollX 101 opens and scrollX 100 closes.
                    smoothTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                } else if (open) {
                    smoothTo(0);
                } else if (listener != null) {
                    listener.onClick(this);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel settles the row the same way a release does, but it never reports a
                // click.
                if (dragging) {
                    smoothTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void smoothTo(int x) {
        // This starts a 200 ms slide from the current scrollX. Posting an invalidate makes the
        // framework call computeScroll, which keeps stepping until the scroller finishes.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (menuWidth == 0) {
            return;
        }
        if (listener != null) {
            // The fraction is the share of the menu in view; x 50 of a 200 px menu gives 0.25.
            listener.onUpdate(this, x / (float) menuWidth);
        }
        if (x == menuWidth && !open) {
            open = true;
            if (listener != null) {
                listener.onOpened(this);
            }
        } else if (x == 0 && open) {
            open = false;
            if (listener != null) {
                listener.onClosed(this);
            }
        }
    }
}
