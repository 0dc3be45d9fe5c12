/*
 * Supplies a three-page fragment pager for the gift panel. Index 1 gives a chest fragment, 2 a
 * pack fragment, and 0 or any out-of-range index a common fragment. Each getItem call builds a new
 * fragment. The page count is fixed at 3, and every page title is empty.
 */
package com.quararen.gift.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quararen.gift.fragment.ChestGiftFragment;
import com.quararen.gift.fragment.CommonGiftFragment;
import com.quararen.gift.fragment.PackGiftFragment;

public class PartyGiftViewPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;

    public PartyGiftViewPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    /**
     * 0: 普通礼物
     * 1: 宝箱礼物
     * 2: 背包礼物
     */
    @Override
    public Fragment getItem(int i) {
        if (i == 1) {
            return ChestGiftFragment.newInstance();
        } else if (i == 0) {
            return CommonGiftFragment.newInstance();
        } else if (i == 2) {
            return PackGiftFragment.newInstance();
        }
        return CommonGiftFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
