/*
 * Hosts three ranking pages in a ViewPager under a MagicIndicator tab strip. onCreate reads a uid
 * and a mode code `from` from the arguments. onCreateView then inflates the layout, sets header
 * visibility, background and tab titles for that mode, builds the pages in initView and binds the
 * tabs in initMagicIndicator. The whole view is built in onCreateView, so the base-class hooks
 * here are left empty. Each page is a GuardianRankingFragment nested under this fragment, and it
 * looks up the coin, avatar and nickname views in this fragment's layout.
 */
package com.sellaza.base.fragment.guard;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellaza.base.BaseFragment;
import com.sellaza.base.R;
import com.sellaza.app.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class GuardianRankingControlFragment extends BaseFragment  implements View.OnClickListener {
    ImageView btnBack;
    TextView title;
    RelativeLayout layoutBar;
    RelativeLayout L1;
    ViewPager mAbSlidingTabView;
    private TextView nickname;
    private ImageView headImg;
    MagicIndicator tabPages;
    LinearLayout coinsLayout;
    public static int currIndex = 0;
    private String adminUid;
    /**
     * Tab titles, replaced in onCreateView for each mode. The navigator adapter reads this field
     * each time it is asked, so the replacement is picked up. It needs one entry per page, three
     * in every mode.
     */
    private String[] pagesTittle = {"日榜", "周榜", "总榜"};
    /**
     * Mode code from the arguments: 1 and 2 choose specific headers and titles. Any other value,
     * including the default 0 when no arguments exist, falls into the last branch of onCreateView.
     * initView treats only 3 specially.
     */
    private int from;

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the full strip width instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagesTittle.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the underline use the fixed 20dp width set below rather than
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#6D3617"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(pagesTittle[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // Normal and selected colors are identical, so text color alone does not mark the
                // selected tab.
                simplePagerTitleView.setNormalColor(Color.parseColor("#6D3617"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#6D3617"));
                // Tapping a title moves the pager to that index, and the pager's scroll then
                // drives the indicator.
                simplePagerTitleView.setOnClickListener(view -> mAbSlidingTabView.setCurrentItem(index));
                return simplePagerTitleView;
            }

        });
        tabPages.setNavigator(commonNavigator);

        // Ties the pager's page and scroll events to the indicator so the underline and titles
        // follow swipes. It needs the pager to already have its adapter from initView.
        ViewPagerHelper.bind(tabPages, mAbSlidingTabView);
    }
    /**
     * Creates three pages that share adminUid and from and differ only in the type code, in tab
     * order. The codes are 1, 2, 3 normally and 1, 4, 3 in mode 3.
     */
    private void initView() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (from==3){
            //花朵榜, 第二页传 type=4
            GuardianRankingFragment fragment1 = GuardianRankingFragment.newInstance(adminUid,1,from);
            GuardianRankingFragment fragment2 = GuardianRankingFragment.newInstance(adminUid,4,from);
            GuardianRankingFragment fragment3 = GuardianRankingFragment.newInstance(adminUid, 3,from);
            fragments.add(fragment1);
            fragments.add(fragment2);
            fragments.add(fragment3);

        }else {
            //亲密度列表和贡献值列表
            GuardianRankingFragment fragment1 = GuardianRankingFragment.newInstance(adminUid,1,from);
            GuardianRankingFragment fragment2 = GuardianRankingFragment.newInstance(adminUid,2,from);
            GuardianRankingFragment fragment3 = GuardianRankingFragment.newInstance(adminUid, 3,from);
            fragments.add(fragment1);
            fragments.add(fragment2);
            fragments.add(fragment3);

        }
        btnBack.setOnClickListener(this);

        // Using the child fragment manager nests the pages inside this fragment. The pages depend
        // on that, because they call getParentFragment().getView() to find strCoins, headImg and
        // nickname.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mAbSlidingTabView.setAdapter(myFragmentPagerAdapter);
        mAbSlidingTabView.setCurrentItem(0);
    }

    /**
     * The uid is stored under "fragmentData" and the mode under "fragmentData2". onCreate reads
     * the uid back with getString, which works because a String was stored.
     */
    public static GuardianRankingControlFragment newInstance(String uid,int from) {
        GuardianRankingControlFragment fragment = new GuardianRankingControlFragment();
        Bundle args = new Bundle();
        args.putSerializable("fragmentData", uid);
        args.putInt("fragmentData2", from);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_back){
            // The back button closes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_guarding_control;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    protected void observeLiveData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, adminUid stays null and from stays 0. The view then takes the final
        // branch of onCreateView and the normal 1, 2, 3 page set.
        if (bundle != null) {
            adminUid = bundle.getString("fragmentData");
            from = bundle.getInt("fragmentData2");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guarding_control, container, false);
        btnBack = view.findViewById(R.id.btn_back);
        title = view.findViewById(R.id.title);
        layoutBar = view.findViewById(R.id.layout_bar);
        L1 = view.findViewById(R.id.L1);
        mAbSlidingTabView = view.findViewById(R.id.mAbSlidingTabView);
        nickname = view.findViewById(R.id.nickname);
        headImg = view.findViewById(R.id.headImg);
        tabPages = view.findViewById(R.id.tab_pages);
        coinsLayout = view.findViewById(R.id.coinsLayout);
        // Only mode 1 keeps the coin area visible. Modes 2 and others hide both the title bar and
        // the coin area and swap in their own tab titles.
        if(from==1){
            L1.setBackgroundResource(R.drawable.video_bj3_guard1_n);
            coinsLayout.setVisibility(View.VISIBLE);
            pagesTittle = new String[]{"日榜", "周榜", "总榜"};
        }else if(from == 2 ){
            //贡献值榜
            layoutBar.setVisibility(View.GONE);
            coinsLayout.setVisibility(View.GONE);
            L1.setBackgroundResource(R.drawable.video_bj3_guard1_n);
            pagesTittle = new String[]{"流水贡献日榜", "流水贡献周榜", "流水贡献总榜"};

        }else {
            //花朵榜 不显示我的啾币
            layoutBar.setVisibility(View.GONE);
            coinsLayout.setVisibility(View.GONE);
            L1.setBackgroundResource(R.drawable.video_bj3_guard1_n);
            pagesTittle = new String[]{"贡献日榜", "贡献月榜", "贡献总榜"};
        }
        // Titles are chosen before the pages and indicator are built. initView runs before
        // initMagicIndicator because the indicator binding needs the pager's adapter.
        initView();
        initMagicIndicator();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
