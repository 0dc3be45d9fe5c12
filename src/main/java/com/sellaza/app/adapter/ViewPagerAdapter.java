/*
 * Pages over a prebuilt list of GridView pages: instantiateItem adds the list's view to the
 * container and returns it as the key, and destroyItem removes it again. A null list yields zero
 * pages.
 */
package com.sellaza.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

public class ViewPagerAdapter extends MyPagerAdapter {
  private List<GridView> mViewList;

  public ViewPagerAdapter(List<GridView> mViewList) {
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
    // A GridView can have only one parent, so the removal in destroyItem must happen before the
    // pager adds it again.
    container.addView(mViewList.get(position));
    return mViewList.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(mViewList.get(position));
  }

}
