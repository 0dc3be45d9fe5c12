/*
 * Pages over a prebuilt list of RecyclerView pages, adding the view for a position when the pager
 * needs it and removing it when the pager releases it. The view itself is the page key, so
 * isViewFromObject is an identity check, and a null list gives zero pages.
 */
package com.sellaza.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class NewViewPagerAdapter extends MyPagerAdapter {
    private List<RecyclerView> mViewList;

    public NewViewPagerAdapter(List<RecyclerView> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public int getCount() {
        if (mViewList == null) {
            return 0;
        }
        return mViewList.size();

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can sit in only one parent, so destroyItem must remove it before it can be added
        // here again.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

}
