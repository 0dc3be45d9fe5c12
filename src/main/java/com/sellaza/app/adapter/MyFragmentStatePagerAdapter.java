/*
 * Serves a fixed list of fragments to a ViewPager on top of the state-saving base class.
 * destroyItem only hides a fragment, skipping the base class's removal, and instantiateItem shows
 * it again. getItemPosition returns POSITION_NONE, so every notifyDataSetChanged rebuilds all
 * pages.
 */
package com.sellaza.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the caller's list itself, not a copy. getCount and getItem read it live.
     */
    private ArrayList<Fragment> fragmentsList;
    private FragmentManager mFm;

    public MyFragmentStatePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragmentsList = fragments;
        this.mFm = fm;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is taken from object rather than looked up by position, so the list need
        // not still have this index when the page is destroyed.
        Fragment fragment = (Fragment) object;//重新实现销毁fragment方法
        // Hiding replaces the base class's removal, so the fragment stays in the manager with its
        // view. commit is asynchronous.
        mFm.beginTransaction().hide(fragment).commit();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return super.isViewFromObject(arg0, arg1);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged destroys and instantiates all of
        // them again.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragmentsList.get(arg0);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {//实现新的添加Fragment方法
        // super returns the cached fragment or one from getItem. The separate show reverses a hide
        // done by destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFm.beginTransaction().show(fragment).commit();
        return fragment;
    }
}
