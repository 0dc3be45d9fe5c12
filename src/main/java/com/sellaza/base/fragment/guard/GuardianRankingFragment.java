/*
 * Shows one ranking list. The first three entries fill a header view and the rest become
 * XRecyclerView rows drawn by GuardianRankAdapter. initData reads uid, type and mode and derives
 * typeStr. initView builds the list and header and finds the coin, avatar and name views in the
 * parent fragment's layout. setViewData asks the view model for the list, and observeLiveData
 * splits each successful result into the top three and the remainder, then refreshes the header,
 * the parent's views and the list. Tapping a top-three avatar or a row opens UserDetailActivity
 * for that entry's uid.
 */
package com.sellaza.base.fragment.guard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.base.BaseFragment;
import com.sellaza.base.R;
import com.sellaza.base.activity.UserDetailActivity;
import com.sellaza.base.bean.BalanceRankModel;
import com.sellaza.base.utils.GlideHelper;
import com.sellaza.base.utils.Utility;
import com.sellaza.base.viewmodel.GuardDetailViewModel;
import com.sellaza.base.widget.RankLevelView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

public class GuardianRankingFragment extends BaseFragment<GuardDetailViewModel> implements View.OnClickListener {
    XRecyclerView recyclerview;
    private ImageView headImg1;
    private ImageView headImg2;
    private ImageView headImg3;
    private ImageView headImg;
    private RankLevelView tvLevel1;
    private RankLevelView tvLevel2;
    private RankLevelView tvLevel3;
    private TextView tvShell;
    private TextView tvName1;
    private TextView tvName2;
    private TextView tvName3;
    private TextView tvName;
    private LinearLayout llEmptyView;
    private ImageView ivEmptyIcon;
    private TextView tvEmptyText;
    /**
     * Rows below the top three; the same list object is handed to the adapter in initView, so
     * changes here are what the adapter draws.
     */
    private ArrayList<BalanceRankModel.ListBean> mDatas = new ArrayList<>();
    /**
     * Holds at most three entries, in rank order, for the header slots.
     */
    private ArrayList<BalanceRankModel.ListBean> mTops3Datas = new ArrayList<>();//前3个
    private GuardianRankAdapter adapter;
    private TextView tv_coin_1;
    private TextView tv_coin_2;
    private TextView tv_coin_3;
    private String adminUid;
    /**
     * Ranking type code passed to the view model; the parent uses 1 to 4.
     */
    private int type;
    private String typeStr;
    /**
     * Mode code from the parent; 3 selects the second header layout with user-ID fields and the
     * "花朵" row layout.
     */
    private int from = 0;
    private TextView tvUserID1;
    private TextView tvUserID2;
    private TextView tvUserID3;

    /**
     * Finds the header's top-three views. The ID views exist only in the mode-3 header layout, so
     * they stay null otherwise, and every later use of them is guarded by from == 3.
     */
    private void initHeadView(View headView) {
        headImg1 = headView.findViewById(R.id.headImgTop1);
        headImg2 = headView.findViewById(R.id.headImgTop2);
        headImg3 = headView.findViewById(R.id.headImgTop3);

        tv_coin_1 = headView.findViewById(R.id.tv_coin_1);
        tv_coin_2 = headView.findViewById(R.id.tv_coin_2);
        tv_coin_3 = headView.findViewById(R.id.tv_coin_3);

        tvLevel1 = headView.findViewById(R.id.tv_treasure_level1);
        tvLevel2 = headView.findViewById(R.id.tv_treasure_level2);
        tvLevel3 = headView.findViewById(R.id.tv_treasure_level3);

        tvName1 = headView.findViewById(R.id.tvNameTop1);
        tvName2 = headView.findViewById(R.id.tvNameTop2);
        tvName3 = headView.findViewById(R.id.tvNameTop3);
        if(from==3){
            //花朵榜
            tvUserID1 = headView.findViewById(R.id.tvUserID1);
            tvUserID2 = headView.findViewById(R.id.tvUserID2);
            tvUserID3 = headView.findViewById(R.id.tvUserID3);
        }

    }

    private void jumpToFollewOrFans(String uidInfo) {
        // A null or empty uid ends the call without opening anything.
        if (TextUtils.isEmpty(uidInfo)) {
            return;
        }
        Intent intent = new Intent(getActivity(), UserDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userinfo", uidInfo);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }


    /**
     * Argument keys match those read in initData: "fragmentData" holds the uid, "fragmentData2"
     * the mode and "fragmentType" the type.
     */
    public static GuardianRankingFragment newInstance(String uid,int type,int from) {
        GuardianRankingFragment fragment = new GuardianRankingFragment();
        Bundle args = new Bundle();
        args.putSerializable("fragmentData", uid);
        args.putInt("fragmentData2",from);
        args.putInt("fragmentType",type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills as many header slots as there are top entries. With two entries, slots 1 and 2 are
     * filled, and slot 3 keeps whatever it showed before and gets no new click listener.
     */
    private void setHeaderData() {
        // The remainder list is filled only when more than three entries arrive, so an empty top
        // list means the whole result was empty. That case shows the empty view in place of the
        // list.
        if (mTops3Datas.size() == 0) {
            llEmptyView.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        } else {
            llEmptyView.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
        }
        if (mTops3Datas.size() > 0) {
            String imgHeadUrl1 = mTops3Datas.get(0).getAvatar();
            GlideHelper.loadCircleHead(headImg1, imgHeadUrl1);
            tvLevel1.setLevel(mTops3Datas.get(0).getLevel());
            tvName1.setText(mTops3Datas.get(0).getNickname());
            tv_coin_1.setText("啾币："+mTops3Datas.get(0).getAmount());
            // The click listener is attached only once the slot has an entry, so onClick is
            // reached only for slots that were filled at some point.
            headImg1.setOnClickListener(this);
            if(from==3){
                tvUserID1.setText("ID:"+mTops3Datas.get(0).getShowid());
            }
        }
        if (mTops3Datas.size() > 1) {
            String imgHeadUrl2 = mTops3Datas.get(1).getAvatar();
            GlideHelper.loadCircleHead(headImg2, imgHeadUrl2);
            tvLevel2.setLevel(mTops3Datas.get(1).getLevel());
            tvName2.setText(mTops3Datas.get(1).getNickname());
            tv_coin_2.setText("啾币："+mTops3Datas.get(1).getAmount());
            headImg2.setOnClickListener(this);
            if(from==3){
                tvUserID2.setText("ID:"+mTops3Datas.get(1).getShowid());
            }
        }
        if (mTops3Datas.size() > 2) {
            String imgHeadUrl3 = mTops3Datas.get(2).getAvatar();
            GlideHelper.loadCircleHead(headImg3, imgHeadUrl3);
            tvLevel3.setLevel(mTops3Datas.get(2).getLevel());
            tvName3.setText(mTops3Datas.get(2).getNickname());
            tv_coin_3.setText("啾币："+mTops3Datas.get(2).getAmount());
            headImg3.setOnClickListener(this);
            if(from==3){
                tvUserID3.setText("ID:"+mTops3Datas.get(2).getShowid());
            }
        }

    }

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * Reads from and typeStr, so it depends on initData having run first. Otherwise the wrong
     * header would be chosen and the adapter would get a null type.
     */
    @Override
    protected void initView(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
        llEmptyView = view.findViewById(R.id.llEmptyView);
        ivEmptyIcon = view.findViewById(R.id.ivEmptyIcon);
        tvEmptyText = view.findViewById(R.id.tvEmptyText);
        ivEmptyIcon.setImageResource(R.drawable.default_icon_ranking_none);
        tvEmptyText.setText("目前还没排名哦");
        View headView;
        if(from ==3){
            //花朵榜
            headView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_room_rank_header2, (ViewGroup) view, false);
        }else {
            headView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_room_rank_header, (ViewGroup) view, false);
        }
        initHeadView(headView);
        recyclerview.addHeaderView(headView);
        // Paging and pull-to-refresh are both off, so the list is loaded only by the single
        // request in setViewData.
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setPullRefreshEnabled(false);
        // These views belong to the parent fragment's layout, so this fragment must be nested in a
        // parent whose view contains strCoins, headImg and nickname.
        tvShell = getParentFragment().getView().findViewById(R.id.strCoins);
        headImg = getParentFragment().getView().findViewById(R.id.headImg);
        tvName = getParentFragment().getView().findViewById(R.id.nickname);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        adapter = new GuardianRankAdapter(getContext(), R.layout.item_guardian_ranking, mDatas,typeStr);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mDatas != null && mDatas.size() > 0) {
                    Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Subtracts the two leading rows in front of the first entry. For example,
                    // click position 2 maps to mDatas index 0, which is the fourth-ranked entry
                    // overall.
                    bundle.putSerializable("userinfo", mDatas.get(position - 2).getUid());
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        // String.valueOf turns a null adminUid into the text "null" rather than throwing.
        viewModel.getGuardListInfo(from,type,String.valueOf(adminUid));
    }


    @Override
    protected void initData(Bundle arguments) {
        adminUid = arguments.getString("fragmentData");
        type = arguments.getInt("fragmentType");
        from = arguments.getInt("fragmentData2");
        // Maps the mode to the label GuardianRankAdapter tests: 1 gives "亲密度", 2 gives "贡献值", and
        // any other value gives "花朵".
        if(from==1){
            typeStr = "亲密度";
        }else if(from == 2){
            typeStr = "贡献值";
        }else {
            typeStr = "花朵";
        }
    }

    @Override
    protected void observeLiveData() {
        // Observing with this fragment as the lifecycle owner ties delivery of results to the
        // fragment's lifecycle.
        viewModel.getGuardListLiveData().observe(this, model -> {
            if (model != null) {
                // Only a 200 response that arrives while the fragment is attached replaces the
                // data. Any other response leaves both lists as they were.
                if (model.code == 200 && isAdded()) {
                    mDatas.clear();
                    mTops3Datas.clear();
                    // With 10 entries, indices 0 to 2 go to the header and 3 to 9 become seven
                    // rows. With three or fewer, every entry goes to the header and the rows stay
                    // empty.
                    if (model.data.getList().size()>3){//列表里面数据大于3条时，将前3条保存
                        mTops3Datas.addAll(model.data.getList().subList(0,3));
                        mDatas.addAll(model.data.getList().subList(3,model.data.getList().size()));
                    }else {
                        mTops3Datas.addAll(model.data.getList());
                    }
                    setHeaderData();
                    // The parent's avatar and nickname are overwritten only when the response
                    // carries a non-empty value, so earlier values survive blank fields.
                    if (!TextUtils.isEmpty(model.data.getAvatar())) {
                        GlideHelper.loadCircleHead(headImg, model.data.getAvatar());
                    }
                    if (!TextUtils.isEmpty(model.data.getNickname())) {
                        tvName.setText(model.data.getNickname());
                    }
                    // The shell value is formatted with Utility.numformat and always labeled
                    // "亲密度", whatever the mode.
                    tvShell.setText(Utility.numformat(model.data.getShell()) +"亲密度");
                    
                }
            }
            // Runs for every delivery, including failed or null ones, so the list redraws with
            // whatever mDatas currently holds.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Entries whose uid is "0" are not opened; every other uid is passed to
        // jumpToFollewOrFans.
        if (id == R.id.headImgTop1) {
            if (!mTops3Datas.get(0).getUid().equals("0")) {
                jumpToFollewOrFans(mTops3Datas.get(0).getUid());
            }
        } else if (id == R.id.headImgTop2) {
            if (!mTops3Datas.get(1).getUid().equals("0")) {
                jumpToFollewOrFans(mTops3Datas.get(1).getUid());
            }
        } else if (id == R.id.headImgTop3) {
            if (!mTops3Datas.get(2).getUid().equals("0")) {
                jumpToFollewOrFans(mTops3Datas.get(2).getUid());
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The item click handler checks mDatas for entries, so it does nothing after this.
        if (mDatas != null) {
            mDatas.clear();
            mDatas = new ArrayList<>();
        }
    }
}
