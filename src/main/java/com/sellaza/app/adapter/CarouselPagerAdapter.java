package com.sellaza.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sellaza.app.view.CarouselViewPager;

/**
 * Adapter of a CarouselViewPager: subclasses give the real pages; with more than one, the pager
 * sees them repeated many times over so it can turn on forever in both directions.
 */
public abstract class CarouselPagerAdapter<V extends CarouselViewPager> extends PagerAdapter {

    private static final int REPEAT = 1000;

    protected final V viewPager;

    public CarouselPagerAdapter(V viewPager) {
        this.viewPager = viewPager;
    }

    public abstract Object instantiateRealItem(ViewGroup container, int position);

    public abstract int getRealDataCount();

    @Override
    public int getCount() {
        int real = getRealDataCount();
        return real > 1 ? real * REPEAT : real;
    }

    /** The page the pager opens on: the first real page, in the middle of the repeats. */
    public int getStartPosition() {
        int real = getRealDataCount();
        return real > 1 ? real * (REPEAT / 2) : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return instantiateRealItem(container, position % getRealDataCount());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
