/*
 * Places every adapter item in rows that wrap when the next item's width plus its horizontal
 * margins would pass the right padding. Each layout pass measures and positions every item, not
 * just the visible ones, and records the total content height. scrollVerticallyBy uses that height
 * to bound scrolling, so it relies on a layout having run first. scrollY persists between layouts
 * and is clamped after each one, so the position survives data changes where the content still
 * allows it.
 */
package com.sellaza.base.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right and wraps to a new line when the next one does not fit, like
 * words in a paragraph (tags, search history). Scrolls vertically when the lines are taller
 * than the list.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * scrollY is how far the content is scrolled up, in pixels. It stays within 0 and
     * contentHeight minus the view height.
     */
    private int scrollY;
    /**
     * This is the height of all rows plus vertical padding, as found by the last onLayoutChildren.
     */
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items keep their own measured size, and only their position is decided here.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // The RecyclerView measures itself by running this layout, so with wrap_content the list
        // takes the height of its rows.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass scraps all attached views and rebinds each item, so the cost grows with the
        // item count rather than the visible area.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            // The test x > left keeps an item wider than the row on a row of its own instead of
            // wrapping forever. With left 0, right 300, x 250 and a full width of 80, the item
            // needs 330, which is more than 300, so it wraps.
            if (x + fullW > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            // Items are placed at their content position shifted up by the scrollY that was
            // current when the pass began.
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin - scrollY,
                    x + lp.leftMargin + w, y + lp.topMargin + h - scrollY);
            x += fullW;
            // A row's height is its tallest item, including top and bottom margins.
            lineHeight = Math.max(lineHeight, h + lp.topMargin + lp.bottomMargin);
        }
        contentHeight = y + lineHeight + getPaddingBottom();
        int laidOutScrollY = scrollY;
        // This clamp runs after the content shrinks. With 500 px of content in an 800 px view,
        // scrollY drops to 0.
        scrollY = Math.max(0, Math.min(scrollY, contentHeight - getHeight()));
        // The children were placed using the old scrollY, so they are moved by the difference to
        // match the clamped value.
        offsetChildrenVertical(laidOutScrollY - scrollY);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        // dy is clamped to the remaining range. With scrollY at 100, a maximum of 300 and dy of
        // -150, only -100 is consumed.
        int consumed = Math.max(-scrollY, Math.min(dy, max - scrollY));
        scrollY += consumed;
        // The children move opposite to the scroll, and the consumed amount returned tells
        // RecyclerView how much of dy was used.
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
