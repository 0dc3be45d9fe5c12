/*
 * Supplies a fixed, ordered list of fragments to a ViewPager. When the pager removes a page, its
 * fragment is hidden; when the pager adds it again, the fragment is shown. This replaces the base
 * adapter's detach and attach.
 */
package com.sellaza.base.fragment.guard;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragmentsList;
    private FragmentManager mFm;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        fragmentsList = fragments;
        mFm = fm;
    }

    //每个条目销毁时的回调
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Hiding rather than detaching keeps the fragment's view alive while it is off screen.
        // Each hide is its own committed transaction.
        mFm.beginTransaction().hide(fragment).commit();
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentsList.get(i);
    }

    //每个条目创建时的回调
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The base call finds or adds the fragment, and this show reverses any earlier hide from
        // destroyItem.
        mFm.beginTransaction().show(fragment).commit();
        return fragment;
    }

    //判断当前View和当前Object是否是同一对象的方法
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, object);
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
        // is called.
        return POSITION_NONE;
    }
}
