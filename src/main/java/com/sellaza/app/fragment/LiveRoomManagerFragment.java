/*
 * Two-page pager of the signed-in user's manager lists, each page a MineManagerFragment given a
 * list type and the user's id as a string. onCreateView inflates the shared viewpager layout and
 * looks up the pager and tab strip. initView then builds the pages, wires a MagicIndicator strip
 * to them and sets the adapter.
 */
package com.sellaza.app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellaza.app.R;
import com.sellaza.app.adapter.LiveRoomAdapter;
import com.sellaza.app.adapter.MyFragmentPagerAdapter;
import com.sellaza.app.outroom.manager.MineManagerFragment;
import com.sellaza.app.view.ScaleTransitionPagerTitleView;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.ScreenUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LiveRoomManagerFragment extends BaseFragment {
    private ViewPager mViewPager;
    private MagicIndicator mTabView;
    private LiveRoomAdapter adapter;


    /**
     * Titles by page index: 拉黑 for page 0 and 禁言 for page 1; the strip takes its tab count from
     * this array.
     */
    private String[] pagesTittle = new String[]{"拉黑", "禁言"};


    private void initView() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        // Both pages get the same user id and differ only in type: 2 here and 1 below.
        MineManagerFragment jingyanFragment = MineManagerFragment.Companion.newInstance(2
                , String.valueOf(UserInfoManager.INSTANCE.getUserId()));
        MineManagerFragment lahuiFragment = MineManagerFragment.Companion.newInstance(1
                , String.valueOf(UserInfoManager.INSTANCE.getUserId()));

        // List order decides the page position, not creation order: the type 1 fragment is page 0
        // and the type 2 fragment page 1, lining up with pagesTittle.
        fragmentList.add(lahuiFragment);
        fragmentList.add(jingyanFragment);

        // The tab strip is built and bound before the adapter is set; it reads its count from
        // pagesTittle, not from the pager.
        initMagicIndicator();
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagesTittle.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A rounded black bar 10 dp wide and 3 dp high, corner radius 3 dp, marks the
                // selected tab.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(pagesTittle[index]);
                // Titles are 24 dp text with 35 dp padding on both sides.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                simplePagerTitleView.setPadding(ScreenUtils.dip2px(context, 35), 0, ScreenUtils.dip2px(context, 35), 0);
                // Normal and selected colors are both black, so color does not mark the selected
                // title; the bar under it does.
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        mTabView.setNavigator(commonNavigator);
        // bind keeps the strip's scroll and selection in step with swipes of the pager.
        ViewPagerHelper.bind(mTabView, mViewPager);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewpager, container, false);
        // initView needs both views, so they are looked up before it runs.
        mViewPager = view.findViewById(R.id.mViewPager);
        mTabView = view.findViewById(R.id.mTabPages);
        initView();
        return view;
    }
}
