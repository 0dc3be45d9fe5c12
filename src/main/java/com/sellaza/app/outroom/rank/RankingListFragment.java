/*
 * Shows one leaderboard type split into daily, weekly and monthly pages, with three text tabs that
 * mirror the pager. newInstance stores the type in the arguments, onCreate reads it back, and
 * initView hands it to each RankDetailFragment. Tab taps and swipes both go through the pager, and
 * the page listener restyles the tabs: selection state, text colour through setTextColor, and the
 * highlight background. At setup the listener is called by hand once, so the first page is styled
 * before any swipe.
 */
package com.sellaza.app.outroom.rank;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellaza.app.R;
import com.sellaza.app.adapter.MyFragmentPagerAdapter;
import com.sellaza.app.fragment.BaseFragment;

import java.util.ArrayList;

public class RankingListFragment extends BaseFragment {

    @SuppressLint("StaticFieldLeak")
    TextView tab1;
    TextView tab2;
    TextView tab3;
    LinearLayout llSubTab;
    ImageView ivBottomLine;
    RelativeLayout L1;
    ViewPager mAbSlidingTabView;
    /**
     * Argument key that holds the board type string, not a numeric position.
     */
    private static final String ARG_POSITION = "position";
    private String positionType;


    /**
     * The type goes into the arguments Bundle, which Android restores when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static RankingListFragment newInstance(String position) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key falls back to "recharge"; with no arguments at all, positionType stays
            // null and that null reaches every detail page.
            positionType = arguments.getString(ARG_POSITION, "recharge");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_list, container, false);
        tab1 = view.findViewById(R.id.tab_1);
        tab2 = view.findViewById(R.id.tab_2);
        tab3 = view.findViewById(R.id.tab_3);
        llSubTab = view.findViewById(R.id.llSubTab);
        ivBottomLine = view.findViewById(R.id.iv_bottom_line);
        L1 = view.findViewById(R.id.L1);
        mAbSlidingTabView = view.findViewById(R.id.mAbSlidingTabView);
        initView();
        return view;
    }

    private void initView() {
        ArrayList<Fragment> mFragments = new ArrayList<>();
        // All three pages share the board type and differ only in the period string; this order
        // ties tab1 to daily, tab2 to week and tab3 to month.
        RankDetailFragment rankFragmentDaily = RankDetailFragment.Companion.newInstance(positionType, "daily");
        RankDetailFragment rankFragmentWeek = RankDetailFragment.Companion.newInstance(positionType, "week");
        RankDetailFragment rankFragmentMonth = RankDetailFragment.Companion.newInstance(positionType, "month");
        mFragments.add(rankFragmentDaily);
        mFragments.add(rankFragmentWeek);
        mFragments.add(rankFragmentMonth);
        tab1.setText(getString(R.string.str_rank_today));
        tab2.setText(getString(R.string.str_rank_week));
        tab3.setText(getString(R.string.str_rank_monthlyList));
        // The tabs report to this fragment's onClick, so BaseFragment has to act as a click
        // listener for this to compile.
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
        mAbSlidingTabView.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments));
        mAbSlidingTabView.setCurrentItem(0);
        tab1.setSelected(true);
        tab2.setSelected(false);
        tab3.setSelected(false);
        // Adding a listener does not report the page already on screen, so onPageSelected(0) is
        // called directly to give tab1 its highlight background and colours.
        mAbSlidingTabView.addOnPageChangeListener(listener);
        listener.onPageSelected(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Resets only selection state; text colours and backgrounds are left to setTextColor and the
     * page listener.
     */
    private void clearSelected() {
        tab1.setSelected(false);
        tab2.setSelected(false);
        tab3.setSelected(false);
    }

    /**
     * Each case clears selection, moves the pager and styles the tapped tab. Backgrounds change
     * only when the page actually changes and the listener runs. Tapping the tab already shown
     * fires no page event, and its background is already correct.
     */
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tab_1:
                clearSelected();
                mAbSlidingTabView.setCurrentItem(0);
                tab1.setSelected(true);
                // setTextColor counts tabs from 1, so page 0 maps to 1.
                setTextColor(1);
                break;
            case R.id.tab_2:
                clearSelected();
                mAbSlidingTabView.setCurrentItem(1);
                tab2.setSelected(true);
                setTextColor(2);
                break;
            case R.id.tab_3:
                clearSelected();
                mAbSlidingTabView.setCurrentItem(2);
                tab3.setSelected(true);
                setTextColor(3);
                break;
        }
    }

    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }


        // Example: swiping to page 1 selects tab2, calls setTextColor(2) so tab2 turns black and
        // the others light grey, gives tab2 the shape_tab_detail_rank drawable and makes tab1 and
        // tab3 transparent.
        @Override
        public void onPageSelected(int i) {
            if (i == 0) {
                tab1.setSelected(true);
                tab2.setSelected(false);
                tab3.setSelected(false);
                setTextColor(1);
                tab1.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_tab_detail_rank));
                tab2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                tab3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            } else if (i == 1) {
                tab1.setSelected(false);
                tab2.setSelected(true);
                tab3.setSelected(false);
                setTextColor(2);
                tab1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                tab2.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_tab_detail_rank));
                tab3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            } else if (i == 2) {
                tab1.setSelected(false);
                tab2.setSelected(false);
                tab3.setSelected(true);
                setTextColor(3);
                tab1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                tab2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                tab3.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_tab_detail_rank));
            } else if (i == 3) {
                tab1.setSelected(false);
                tab2.setSelected(false);
                tab3.setSelected(false);
                tab1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                tab2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                tab3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            }
        }

    };

    /**
     * Sets the strip background on every call, then colours the chosen tab black and the other two
     * light grey; a position outside 1 to 3 changes only the strip background.
     */
    private void setTextColor(int position) {
        llSubTab.setBackgroundResource(R.drawable.btn_rank_title_bg);
        switch (position) {
            case 1:
                tab1.setTextColor(Color.parseColor("#ff000000"));
                tab2.setTextColor(Color.parseColor("#ffEBEBEB"));
                tab3.setTextColor(Color.parseColor("#ffEBEBEB"));
                break;
            case 2:
                tab2.setTextColor(Color.parseColor("#ff000000"));
                tab1.setTextColor(Color.parseColor("#ffEBEBEB"));
                tab3.setTextColor(Color.parseColor("#ffEBEBEB"));
                break;
            case 3:
                tab3.setTextColor(Color.parseColor("#ff000000"));
                tab1.setTextColor(Color.parseColor("#ffEBEBEB"));
                tab2.setTextColor(Color.parseColor("#ffEBEBEB"));
                break;
        }
    }
}
