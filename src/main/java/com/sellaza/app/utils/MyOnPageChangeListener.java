package com.sellaza.app.utils;

/**
 * Page-change callback of the ranking pages.
 */
public class MyOnPageChangeListener {

    public interface onPageChangeListener {
        void onPageScrolled(int position);
    }
}
