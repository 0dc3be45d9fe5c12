/*
 * A self-posting Runnable keeps the banner timer going. schedule() always clears the pending post
 * before adding one, so at most one turn is queued. The running, hasData and page-count checks
 * happen at each tick, which lets the pager wait quietly until data arrives. Touch, window
 * attachment and the start/stop calls all go through schedule() or removeCallbacks.
 */
package com.sellaza.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sellaza.app.adapter.CarouselPagerAdapter;

/**
 * Banner pager that turns to the next page every timeOut seconds once started and while it has
 * data and more than one page. With a CarouselPagerAdapter the pages repeat without end in both
 * directions. A finger on the pager holds the timer until it lifts.
 */
public class CarouselViewPager extends ViewPager {

    /**
     * Seconds between turns. setTimeOut never lets it drop below 1.
     */
    private int timeOutSeconds = 3;
    private boolean hasData;
    private boolean running;

    /**
     * Reschedules itself even when it did not turn a page, so the timer keeps running and picks up
     * data or pages added later.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (running && hasData && adapter != null && adapter.getCount() > 1) {
                // The modulo wraps the last page back to the first: with 5 pages, page 4 moves to
                // 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            schedule();
        }
    };

    public CarouselViewPager(Context context) {
        super(context);
    }

    public CarouselViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Starts at the adapter's start position so that there are pages to the left to swipe to.
        if (adapter instanceof CarouselPagerAdapter) {
            setCurrentItem(((CarouselPagerAdapter<?>) adapter).getStartPosition(), false);
        }
    }

    public void setTimeOut(int seconds) {
        // The lower bound of 1 keeps a value of 0 or less from reposting with no delay in a tight
        // loop.
        timeOutSeconds = Math.max(1, seconds);
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public void startTimer() {
        running = true;
        schedule();
    }

    public void stopTimer() {
        running = false;
        removeCallbacks(next);
    }

    private void schedule() {
        // Clearing first keeps repeated startTimer, touch-up and attach calls from stacking
        // several posts.
        removeCallbacks(next);
        if (running) {
            postDelayed(next, timeOutSeconds * 1000L);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Holding a finger down cancels the pending turn. On lift or cancel a full new delay
            // starts.
            removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The posted turn was dropped on detach, so it is posted again here, but only if the timer
        // was started.
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
