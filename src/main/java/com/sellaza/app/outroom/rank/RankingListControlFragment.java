/*
 * Hosts the two top-level leaderboards in a ViewPager under a title strip and swaps the page
 * background to match the board on screen. onCreateView binds the views and then calls initView,
 * which builds one RankingListFragment per board, sets up the strip and attaches the pager
 * adapter. A title tap and a swipe both end in setBg. The close icon finishes the hosting
 * activity.
 */
package com.sellaza.app.outroom.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellaza.app.R;
import com.sellaza.app.adapter.MyFragmentPagerAdapter;
import com.sellaza.app.fragment.BaseFragment;
import com.sellaza.app.utils.MyOnPageChangeListener;
import com.sellaza.app.view.ScaleTransitionPagerTitleView;
import com.sellaza.base.utils.ScreenUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class RankingListControlFragment extends BaseFragment implements MyOnPageChangeListener.onPageChangeListener, ViewPager.OnPageChangeListener {

    ImageView ivBottomLine;
    RelativeLayout L1;
    ViewPager mAbSlidingTabView;
    MagicIndicator tabPages;
    RelativeLayout rlPages;
    RelativeLayout rlRankBg;

    @SuppressLint("StaticFieldLeak")
    public static int currIndex;
    /**
     * Titles in page order. The strip takes its titles and tab count from this array, while the
     * pager takes its pages from the fragment list, so index 0 must stay paired with the "consume"
     * page and index 1 with "recharge".
     */
    private String[] pagesTittle = {"魅力榜", "财富榜"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_list_control, container, false);
        tabPages = view.findViewById(R.id.tab_pages);
        // The close icon and title use ids from another module's resource class, so the inflated
        // layout must contain views with those ids or these lookups return null.
        ImageView ivClose = view.findViewById(com.qizhou.im.R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        TextView tvTitle = view.findViewById(com.qizhou.im.R.id.tvTitle);
        tvTitle.setText("排行榜");
        ivBottomLine = view.findViewById(R.id.iv_bottom_line);
        rlPages = view.findViewById(R.id.rl_pages);
        rlRankBg = view.findViewById(R.id.rlRankBg);
        L1 = view.findViewById(R.id.L1);
        mAbSlidingTabView = view.findViewById(R.id.mAbSlidingTabView);
        // Runs last because initView and initMagicIndicator read tabPages and mAbSlidingTabView.
        initView();
        return view;
    }

    private void initView() {
        ArrayList<Fragment> mFragments = new ArrayList<>();
        RankingListFragment meiliFragment = RankingListFragment.newInstance("consume");
        RankingListFragment wealthFragment = RankingListFragment.newInstance("recharge");
        mFragments.add(meiliFragment);
        mFragments.add(wealthFragment);
        // ViewPagerHelper.bind relays the pager's scroll and selection events to the title strip.
        initMagicIndicator();
        mAbSlidingTabView.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments));
        mAbSlidingTabView.setCurrentItem(0);
        // Selection changes from swipes and from setCurrentItem reach onPageSelected below. Page 0
        // is set before this listener exists, so the starting background comes from the layout,
        // not from setBg.
        mAbSlidingTabView.setOnPageChangeListener(this);
    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(pagesTittle[index]);
                titleView.setTextSize(20);
                // Each title is 20 in text size with 25dp of padding on both sides; unselected
                // titles use a light grey and the selected one white.
                titleView.setPadding(ScreenUtils.dip2px(context, 25), 0, ScreenUtils.dip2px(context, 25), 0);
                titleView.setNormalColor(Color.parseColor("#EBEBEB"));
                titleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the background at once; when the page really changes,
                        // onPageSelected calls setBg again, which does no harm because setBg only
                        // assigns a resource.
                        mAbSlidingTabView.setCurrentItem(index);
                        Log.e("TitleView---", "index---" + index);
                        setBg(index);
                    }
                });
                return titleView;
            }

            @Override
            public int getCount() {
                return pagesTittle.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the strip without an indicator under the titles.
                return null;
            }
        });
        tabPages.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabPages, mAbSlidingTabView);

    }

    /**
     * Required by the custom page-change interface; nothing reacts to it.
     */
    @Override
    public void onPageScrolled(int position) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        setBg(position);
    }

    /**
     * Index 0 gets ahe_meili_bg and index 1 gets ahe_wealth_bg; any other index leaves the current
     * background.
     */
    private void setBg(int index) {
        switch (index) {
            case 0:
                rlRankBg.setBackgroundResource(R.drawable.ahe_meili_bg);
                break;
            case 1:
                rlRankBg.setBackgroundResource(R.drawable.ahe_wealth_bg);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Click handling is left entirely to BaseFragment.
     */
    public void onClick(View v) {
        super.onClick(v);
    }

}
