package com.sellaza.app.room.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pages of the gift panel, one gift grid per tab.
 */
public class GiftViewPager extends ViewPager {

    public GiftViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
