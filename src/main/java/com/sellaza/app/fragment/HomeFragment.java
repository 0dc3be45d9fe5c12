/*
 * Home screen with three swipeable tabs, following, hot and new stars, shown under a
 * MagicIndicator tab strip. It builds itself in onCreateView: the views are looked up, then
 * initView wires the tab strip, fills the ViewPager with the three tab fragments and opens on the
 * hot tab. The search row and the ranking icon route through onClick to their own screens.
 */
package com.sellaza.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellaza.app.R;
import com.sellaza.app.activity.FragmentTransparentActivtiy;
import com.sellaza.app.adapter.MyFragmentPagerAdapter;
import com.sellaza.app.outroom.search.SearchActivity;
import com.sellaza.app.outroom.tab.HomeFocusFragemnt;
import com.sellaza.app.outroom.tab.HomeHotFragemnt;
import com.sellaza.app.outroom.tab.HomeStarFragemnt;
import com.sellaza.app.view.ScaleTransitionPagerTitleView;
import com.sellaza.base.utils.ScreenUtils;
import com.sellaza.base.widget.CommonPagerIndicator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    public static int currIndex = 0;

    LinearLayout llSearch;
    ImageView ivRank;

    ViewPager vpHomePages;
    MagicIndicator tabPages;
    private Fragment focusFragment, starFragment, hotFragment;
    /**
     * Tab titles by page index; they must keep the same order and count as fragmentList in
     * initView, since the strip takes its tab count from this array and not from the adapter.
     */
    private String[] pagesTittle = new String[]{"关注", "热门", "新星"};

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagesTittle.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Uses the icon_move drawable, sized 26 by 9 dp, as the marker under the selected
                // title.
                CommonPagerIndicator indicator = new CommonPagerIndicator(context);
                indicator.setMode(2);
                indicator.setDrawableHeight(UIUtil.dip2px(context, 9));
                indicator.setDrawableWidth(UIUtil.dip2px(context, 26));
                indicator.setIndicatorDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_move, context.getTheme()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(pagesTittle[index]);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // 25 dp bold titles with 5 dp padding each side; unselected ones use #66000000,
                // black at alpha 0x66 or about 40 percent, and the selected one opaque black.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                simplePagerTitleView.setPadding(ScreenUtils.dip2px(context, 5), 0, ScreenUtils.dip2px(context, 5), 0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#66000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind carries the
                        // pager's movement back to the strip.
                        vpHomePages.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        tabPages.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabPages, vpHomePages);
    }


    private void selectedTab(int position) {
    }


    private void initView() {
        initMagicIndicator();
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        // Page order is index 0 following, 1 hot, 2 new stars, matching pagesTittle.
        focusFragment = HomeFocusFragemnt.Companion.newInstance();
        hotFragment = HomeHotFragemnt.Companion.newInstance();
        starFragment = HomeStarFragemnt.Companion.newInstance();

        fragmentList.add(focusFragment);
        fragmentList.add(hotFragment);
        fragmentList.add(starFragment);


        // The fragment itself is the click listener, so BaseFragment must implement
        // View.OnClickListener; onClick below tells the views apart by id.
        llSearch.setOnClickListener(this);
        ivRank.setOnClickListener(this);
        llSearch.setOnClickListener(this);

        vpHomePages.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        // Opens on index 1, the hot tab.
        vpHomePages.setCurrentItem(1);
        selectedTab(1);
        // setOnPageChangeListener holds a single listener kept apart from those added with
        // addOnPageChangeListener, so it does not replace the one the indicator binding
        // registered.
        vpHomePages.setOnPageChangeListener(this);

    }


    /**
     * Suppresses the lint warning about switching on R.id values, which are not compile-time
     * constants in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // super.onClick runs first; this switch then acts only on the search and ranking ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.llSearch:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;

            case R.id.ivRank:
                Intent intent = new Intent(getActivity(), FragmentTransparentActivtiy.class);
                // The ranking screen opens in FragmentTransparentActivtiy, with the fragment named
                // under the FRAGMENTNAME extra.
                intent.putExtra("FRAGMENTNAME", "RankingListControlFragment");
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; the lookups come before initView, which uses all four views.
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        vpHomePages = view.findViewById(R.id.vpHomePages);
        llSearch = view.findViewById(R.id.llSearch);
        ivRank = view.findViewById(R.id.ivRank);
        tabPages = view.findViewById(R.id.miHomeTabs);

        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectedTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
