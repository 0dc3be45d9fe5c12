package com.quararen.base.weigdt;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Tab strip bound to a ViewPager with titles given as a list (one per page, by index).
 */
public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithTitles(List<String> titles, ViewPager viewPager) {
        setupWithViewPager(viewPager);
        for (int i = 0; i < getTabCount() && i < titles.size(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                tab.setText(titles.get(i));
            }
        }
    }
}
