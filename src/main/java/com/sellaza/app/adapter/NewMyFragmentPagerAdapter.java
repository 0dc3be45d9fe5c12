/*
 * Pages over a fixed list of fragments, showing each fragment when the pager asks for it and
 * hiding it when the pager lets it go. Because getItemPosition always answers POSITION_NONE, every
 * notifyDataSetChanged makes the pager drop and rebuild all pages.
 */
package com.sellaza.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class NewMyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragmentsList;

    private FragmentManager mFm;

    public NewMyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.mFm = fm;
    }

    public NewMyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
        super(fm);
        this.fragmentsList = fragmentsList;
        this.mFm = fm;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone forces a full rebuild, so changes to fragmentsList show
        // after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is taken from object, so the list may already have changed at this position.
        Fragment fragment = (Fragment) object; //找到第position个fragment
        // Only hides the fragment; the base class removal is not called, so the fragment stays
        // added to the FragmentManager.
        mFm.beginTransaction().hide(fragment).commit();
    }

    @Override
    public boolean isViewFromObject(View arg0,Object arg1) {
        return super.isViewFromObject(arg0, arg1);
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        Fragment fragment=null;
        // A position past the end of the list returns null.
        if(fragmentsList.size()>arg0){
            fragment = fragmentsList.get(arg0);
            if (fragment!=null) {
                return fragment;
            }
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Shows a fragment hidden earlier by destroyItem; commit schedules the transaction rather
        // than running it at once.
        mFm.beginTransaction().show(fragment).commit();
        return fragment;//返回该对象
    }
}
