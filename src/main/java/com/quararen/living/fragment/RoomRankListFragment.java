/*
 * Shows one room ranking as a header holding the top three entries and a scrolling list for
 * everything below them. newInstance stores the rank type and room id in the arguments, and
 * initViewData reads them, inflates the header, wires the views and starts the first load.
 * populateRankList splits an incoming list: the first three entries fill the header slots and the
 * rest are refilled into rankingList, which was handed to RoomRankAdapter, before the adapter is
 * notified. Arrow taps move pageIndex between 0 and 2 and reload. getRankPosition and
 * getRankTypeCode turn pageIndex and rankType into 1-based codes.
 */
package com.quararen.living.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrinor.vmannotation.vm;
import com.sellaza.base.widget.RankLevelView;
import com.quararen.base.BaseFragment;
import com.quararen.base.been.UserInfo;
import com.quararen.base.been.room.RankingListModel;
import com.quararen.base.utils.ImgUtil;
import com.quararen.base.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quararen.living.R;
import com.quararen.living.RankVm;
import com.quararen.living.adapter.RoomRankAdapter;
import com.quararen.living.callback.LiveRoomListenerManager;

import java.util.ArrayList;
import java.util.List;

public class RoomRankListFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Keys of the arguments Bundle, written by newInstance and read in initViewData.
     */
    private static final String RANK_TYPE_KEY = "rank_type";
    private static final String ROOM_ID_KEY = "room_id";

    public static final int RANK_TYPE_FIRST = 0;
    public static final int RANK_TYPE_SECOND = 1;

    /**
     * Bounds for pageIndex: the arrow handlers keep it between PAGE_FIRST and PAGE_THIRD
     * inclusive.
     */
    private static final int PAGE_FIRST = 0;
    private static final int PAGE_SECOND = 1;
    private static final int PAGE_THIRD = 2;

    private int rankType;
    private String roomId;

    /**
     * Starts at the int default 0, which is PAGE_FIRST.
     */
    private int pageIndex;


    private LinearLayout firstRankLayout;
    private LinearLayout secondRankLayout;
    private LinearLayout thirdRankLayout;
    private ImageView firstAvatarView;
    private ImageView secondAvatarView;
    private ImageView thirdAvatarView;
    private TextView firstNameView;
    private TextView secondNameView;
    private TextView thirdNameView;
    private TextView firstAmountView;
    private TextView secondAmountView;
    private TextView thirdAmountView;
    private RankLevelView firstLevelView;
    private RankLevelView secondLevelView;
    private RankLevelView thirdLevelView;
    private TextView firstAgeView;
    private TextView secondAgeView;
    private TextView thirdAgeView;
    private TextView totalView;
    private XRecyclerView rankListView;
    private ImageView leftArrowView;
    private ImageView rightArrowView;

    /**
     * populateRankList refills this same instance in place and then notifies rankAdapter, which
     * was constructed with it.
     */
    private List<RankingListModel> rankingList = new ArrayList<>();
    private RoomRankAdapter rankAdapter;
    @vm
    RankVm rankVm;

    /**
     * Instances must come from this factory, because initViewData reads both values from
     * getArguments without a null check; a missing type falls back to RANK_TYPE_FIRST.
     */
    public static RoomRankListFragment newInstance(int rankType, String roomId) {
        RoomRankListFragment fragment = new RoomRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RANK_TYPE_KEY, rankType);
        bundle.putString(ROOM_ID_KEY, roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void observeLiveData() {

    }

    /**
     * Returns all three header slots to an empty state with blank texts, the placeholder avatar,
     * hidden age and level views and no click listener, so an old entry cannot be opened after a
     * shorter list arrives.
     */
    private void resetRankViews() {
        firstNameView.setText("");
        firstAmountView.setText("");
        firstAvatarView.setImageResource(R.drawable.base_avter_placeholder);
        firstRankLayout.setOnClickListener(null);

        updateRankItem(null, firstAgeView, firstLevelView);

        secondNameView.setText("");
        secondAmountView.setText("");
        secondAvatarView.setImageResource(R.drawable.base_avter_placeholder);
        secondRankLayout.setOnClickListener(null);


        updateRankItem(null, secondAgeView, secondLevelView);

        thirdNameView.setText("");
        thirdAmountView.setText("");
        thirdAvatarView.setImageResource(R.drawable.base_avter_placeholder);
        thirdRankLayout.setOnClickListener(null);

        updateRankItem(null, thirdAgeView, thirdLevelView);
    }

    @Override
    public void initViewData() {
        rankType = getArguments().getInt(RANK_TYPE_KEY, RANK_TYPE_FIRST);
        roomId = getArguments().getString(ROOM_ID_KEY);

        // The header is inflated without a parent, so the root's own layout attributes are
        // dropped; the explicit MATCH_PARENT width and WRAP_CONTENT height replace them before the
        // view is added as a header.
        View rankListHead = LayoutInflater.from(getContext()).inflate(R.layout.chatting_room_rank_list_head, null, false);
        rankListHead.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // This condensed bold face is used for the three header amounts and is also handed to the
        // adapter for the list rows.
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "DINCond-Bold.otf");
        rankAdapter = new RoomRankAdapter(rankingList, getContext(), rankType, typeFace);

        // totalView and the arrows come from the fragment's own layout, while the rank slots below
        // come from the separately inflated header.
        totalView = getView().findViewById(R.id.tv_total);

        firstRankLayout = rankListHead.findViewById(R.id.ll__rank_one);
        firstAvatarView = rankListHead.findViewById(R.id.iv_avter_one);
        firstNameView = rankListHead.findViewById(R.id.tv_name_one);
        firstAmountView = rankListHead.findViewById(R.id.tv_content_one);
        firstAmountView.setTypeface(typeFace);
        firstAgeView = rankListHead.findViewById(R.id.tv_age1);
        firstLevelView = rankListHead.findViewById(R.id.iv_gongxian1);

        secondAgeView = rankListHead.findViewById(R.id.tv_age2);
        secondLevelView = rankListHead.findViewById(R.id.iv_gongxian2);

        thirdAgeView = rankListHead.findViewById(R.id.tv_age3);
        thirdLevelView = rankListHead.findViewById(R.id.iv_gongxian3);

        secondRankLayout = rankListHead.findViewById(R.id.ll__rank_two);
        secondAvatarView = rankListHead.findViewById(R.id.iv_avter_two);
        secondNameView = rankListHead.findViewById(R.id.tv_name_two);
        secondAmountView = rankListHead.findViewById(R.id.tv_content_two);
        secondAmountView.setTypeface(typeFace);

        thirdRankLayout = rankListHead.findViewById(R.id.ll__rank_three);
        thirdAvatarView = rankListHead.findViewById(R.id.iv_avter_three);
        thirdNameView = rankListHead.findViewById(R.id.tv_name_three);
        thirdAmountView = rankListHead.findViewById(R.id.tv_content_three);
        thirdAmountView.setTypeface(typeFace);

        leftArrowView = getView().findViewById(R.id.iv_left);
        leftArrowView.setOnClickListener(v -> {
            // Example: on page 1 a tap moves to page 0 and reloads; on page 0 it only shows a
            // first-page toast.
            if (pageIndex > PAGE_FIRST) {
                pageIndex--;
                loadData();
            } else {
                ToastUtil.Companion.show(getContext(), "最前页");
            }
        });
        rightArrowView = getView().findViewById(R.id.iv_right);
        rightArrowView.setOnClickListener(v -> {
            // Example: on page 2 a tap only shows a last-page toast, and pageIndex stays at 2.
            if (pageIndex < PAGE_THIRD) {
                pageIndex++;
                loadData();
            } else {
                ToastUtil.Companion.show(getContext(), "最后页");
            }
        });

        rankListView = getView().findViewById(R.id.rv_rank_list);
        rankListView.setLoadingListener(this);
        // Load-more is turned off, so the loading listener mostly answers pull-to-refresh, which
        // reloads the current page.
        rankListView.setLoadingMoreEnabled(false);
        rankListView.setLayoutManager(new LinearLayoutManager(getContext()));
        rankListView.setAdapter(rankAdapter);

        // Header rows sit above the adapter's items, and those items start at the fourth-ranked
        // entry.
        rankListView.addHeaderView(rankListHead);

        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Maps pageIndex 0, 1 and 2 to 1, 2 and 3 for both rank types; an unknown rank type or an
     * out-of-range page returns 0. Example: RANK_TYPE_SECOND on PAGE_SECOND gives 2.
     */
    public int getRankPosition() {
        if (rankType == RANK_TYPE_FIRST) {
            if (pageIndex == PAGE_FIRST)
                return 1;
            if (pageIndex == PAGE_SECOND)
                return 2;
            if (pageIndex == PAGE_THIRD)
                return 3;
        }
        if (rankType == RANK_TYPE_SECOND) {
            if (pageIndex == PAGE_FIRST)
                return 1;
            if (pageIndex == PAGE_SECOND)
                return 2;
            if (pageIndex == PAGE_THIRD)
                return 3;
        }
        return 0;
    }

    /**
     * Turns the rank type into a 1-based code: RANK_TYPE_FIRST gives 1, RANK_TYPE_SECOND gives 2
     * and anything else gives 0.
     */
    public int getRankTypeCode() {
        if (rankType == RANK_TYPE_FIRST)
            return 1;
        if (rankType == RANK_TYPE_SECOND)
            return 2;
        return 0;
    }

    /**
     * Single entry point for every reload: initial setup, arrow page changes, refresh and
     * load-more.
     */
    private void loadData() {

    }

    /**
     * A null item hides both the age tag and the level badge; otherwise both are shown and styled
     * by sex.
     */
    private void updateRankItem(RankingListModel item, TextView ageView, RankLevelView iconView) {
        if (item != null) {
            ageView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            // Only sex 1 counts as male; every other value, including 0 or an unknown code, gets
            // the female symbol and background.
            if (item.getSex() == 1) {
                Drawable defaultDrawable = getContext().getResources().getDrawable(R.drawable.base_user_symbol_male);
                // setCompoundDrawables draws with the drawable's current bounds, which start at
                // zero size, so they are set from its minimum size first or the symbol would not
                // appear.
                defaultDrawable.setBounds(0, 0, defaultDrawable.getMinimumWidth(), defaultDrawable.getMinimumHeight());
                ageView.setBackgroundResource(R.drawable.base_male_bg);
                ageView.setCompoundDrawables(defaultDrawable, null, null, null);
            } else {
                Drawable defaultDrawable = getContext().getResources().getDrawable(R.drawable.base_user_symbol_female);
                defaultDrawable.setBounds(0, 0, defaultDrawable.getMinimumWidth(), defaultDrawable.getMinimumHeight());
                ageView.setBackgroundResource(R.drawable.base_female_bg);
                ageView.setCompoundDrawables(defaultDrawable, null, null, null);
            }
            // The level goes to RankLevelView as its decimal string.
            iconView.setLevel(String.valueOf(item.getLevel()));
        } else {
            ageView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        }
    }


    private void populateRankList(List<RankingListModel> rankList) {
        // Clearing and resetting first means a list with fewer than three entries leaves the
        // unused header slots empty instead of showing the previous data.
        rankingList.clear();
        resetRankViews();
        if (rankList.size() >= 1) {
            RankingListModel rankInfo = rankList.get(0);
            ImgUtil.INSTANCE.loadImage(getContext(), rankInfo.getAvatar(), firstAvatarView, R.drawable.base_avter_placeholder);
            firstNameView.setText(rankInfo.getNickname());
            firstAmountView.setText(rankInfo.getAmount());
            firstRankLayout.setOnClickListener(view -> {
                UserInfo userInfo = new UserInfo();
                // The uid must be a decimal int string, or Integer.parseInt throws
                // NumberFormatException; the parse happens only when the slot is tapped, not while
                // the list is populated.
                userInfo.setUser_id(Integer.parseInt(rankInfo.getUid()));
                LiveRoomListenerManager.INSTANCE.notifyUserCard(userInfo);
            });

            updateRankItem(rankInfo, firstAgeView, firstLevelView);
        }

        if (rankList.size() >= 2) {
            RankingListModel rankInfo = rankList.get(1);
            ImgUtil.INSTANCE.loadImage(getContext(), rankInfo.getAvatar(), secondAvatarView, R.drawable.base_avter_placeholder);
            secondNameView.setText(rankInfo.getNickname());
            secondAmountView.setText(rankInfo.getAmount());
            secondRankLayout.setOnClickListener(view -> {
                UserInfo userInfo = new UserInfo();
                userInfo.setUser_id(Integer.parseInt(rankInfo.getUid()));
                LiveRoomListenerManager.INSTANCE.notifyUserCard(userInfo);
            });
            updateRankItem(rankInfo, secondAgeView, secondLevelView);
        }

        if (rankList.size() >= 3) {
            RankingListModel rankInfo = rankList.get(2);
            ImgUtil.INSTANCE.loadImage(getContext(), rankInfo.getAvatar(), thirdAvatarView, R.drawable.base_avter_placeholder);
            thirdNameView.setText(rankInfo.getNickname());
            thirdAmountView.setText(rankInfo.getAmount());
            // The list gets entries from the fourth onward, and only when at least three exist.
            // Example: ten entries give three header slots and seven list rows, while two entries
            // fill two slots and leave the list empty.
            rankingList.addAll(rankList.subList(3, rankList.size()));
            thirdRankLayout.setOnClickListener(view -> {
                UserInfo userInfo = new UserInfo();
                userInfo.setUser_id(Integer.parseInt(rankInfo.getUid()));
                LiveRoomListenerManager.INSTANCE.notifyUserCard(userInfo);
            });
            updateRankItem(rankInfo, thirdAgeView, thirdLevelView);
        }

        // Must run after rankingList is refilled, so the adapter redraws from the new contents.
        rankAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.chatting_fragment_room_rank_list;
    }
}
