/*
 * Hosts two rank pages, charm and contribution, in a ViewPager with a MagicIndicator tab strip
 * above it, and changes the header background to match the selected page. initViewData finds the
 * views and then calls initView, which creates both detail fragments and builds the tab strip
 * bound to the pager before the adapter is set. A page change reaches setBg both from a tab tap
 * and from onPageSelected.
 */
package com.quararen.living.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellaza.base.fragment.guard.MyFragmentPagerAdapter;
import com.sellaza.app.utils.MyOnPageChangeListener;
import com.sellaza.base.utils.ScreenUtils;
import com.quararen.base.BaseFragment;
import com.sellaza.app.view.ScaleTransitionPagerTitleView;
import com.quararen.living.R;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class AudioRoomRankControlFragment extends BaseFragment implements MyOnPageChangeListener.onPageChangeListener, ViewPager.OnPageChangeListener {

	/**
	 * Passed to AudioRoomRankDetailFragment.newInstance and compared in setBg; these codes are
	 * offset from the tab indexes, so tab 0 holds type 1.
	 */
	public static final int RANK_TYPE_CHARM = 1;
	public static final int RANK_TYPE_CONTRIBUTION = 2;

	@SuppressLint("StaticFieldLeak")
	public static int lastSelectedTab;

	/**
	 * Its length sets the tab count, and its order must match the order in which initView adds the
	 * fragments.
	 */
	private String[] titles = {"魅力榜", "贡献榜"};

	private AudioRoomRankDetailFragment charmRankFragment;
	private AudioRoomRankDetailFragment contributionRankFragment;

	MagicIndicator magicIndicator;
	RelativeLayout pagesLayout;
	RelativeLayout containerLayout;
	ViewPager viewPager;

	@Override
	public void observeLiveData() {

	}

	private void initMagicIndicator() {
		CommonNavigator commonNavigator = new CommonNavigator(getContext());
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return titles.length;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				// MODE_EXACTLY draws the underline at the fixed 6dp width set below instead of
				// spanning the title.
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setLineHeight(UIUtil.dip2px(context, 4));
				indicator.setLineWidth(UIUtil.dip2px(context, 6));
				indicator.setRoundRadius(UIUtil.dip2px(context, 2));
				indicator.setColors(Color.parseColor("#FFFFFFFF"));
				return indicator;
			}


			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
				simplePagerTitleView.setText(titles[index]);
				simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				// The 25dp side padding spaces the two titles apart.
				simplePagerTitleView.setPadding(ScreenUtils.dip2px(context, 25), 0, ScreenUtils.dip2px(context, 25), 0);
				simplePagerTitleView.setNormalColor(Color.parseColor("#99FFFFFF"));
				simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// setBg is also reached through onPageSelected when the page actually
						// changes; the second call only sets the same background again.
						viewPager.setCurrentItem(index);
						Log.e("TitleView---", "index---" + index);
						setBg(index);
					}
				});
				return simplePagerTitleView;
			}

		});

		magicIndicator.setNavigator(commonNavigator);
		// Keeps the indicator's position and selection in step with pager scrolling.
		ViewPagerHelper.bind(magicIndicator, viewPager);


	}

	private void initView() {
		final ArrayList<Fragment> mFragments = new ArrayList<>();
		charmRankFragment = AudioRoomRankDetailFragment.Companion.newInstance(RANK_TYPE_CHARM);
		contributionRankFragment = AudioRoomRankDetailFragment.Companion.newInstance(RANK_TYPE_CONTRIBUTION);
		mFragments.add(charmRankFragment);
		mFragments.add(contributionRankFragment);
		// Runs before the adapter exists; the navigator takes its count from titles, not from the
		// pager.
		initMagicIndicator();
		final MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments);
		viewPager.setAdapter(mAdapter);
		viewPager.setCurrentItem(0);
		// Attached after setCurrentItem(0), so the initial selection does not reach setBg through
		// this listener, and the starting background comes from the layout.
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void initViewData() {
		magicIndicator = getView().findViewById(R.id.tab_pages);
		pagesLayout = getView().findViewById(R.id.rl_pages);
		containerLayout = getView().findViewById(R.id.L1);
		viewPager = getView().findViewById(R.id.mAbSlidingTabView);

		initView();
	}


	@Override
	public int getLayoutId() {
		return R.layout.fragment_room_audio_rank_list_control;
	}


	@Override
	public void onPageSelected(int arg0) {
		setBg(arg0);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Needs initViewData to have run, since it reads charmRankFragment and pagesLayout. Index 0
	 * picks one of two backgrounds depending on the charm fragment's reported rank type, index 1
	 * always uses the contribution background, and any other index leaves the background
	 * unchanged.
	 */
	void setBg(int index) {
		switch (index) {
			case 0:
				if (charmRankFragment.getRankType() == RANK_TYPE_CHARM) {
					pagesLayout.setBackgroundResource(R.drawable.live_xbg_lucky_n);
				} else {
					pagesLayout.setBackgroundResource(R.drawable.live_xbg_gift_n);
				}
				break;
			case 1:
				pagesLayout.setBackgroundResource(R.drawable.live_xbg_contribute_n);
				break;
		}
	}


	/**
	 * Required by MyOnPageChangeListener.onPageChangeListener; nothing here reacts to it.
	 */
	@Override
	public void onPageScrolled(int position) {

	}

}
