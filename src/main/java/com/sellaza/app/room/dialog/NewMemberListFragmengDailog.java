/*
 * Shows a bottom-anchored dialog that lists a room's members one page at a time, fetched through
 * LiveRoomViewModel. init reads the room id from the arguments, wires an XRecyclerView to an
 * adapter over mDatas and requests page 1. onLoadMore then requests the page after cpi. The
 * LiveData observer appends each non-empty 200 page to mDatas, turns load-more off on an empty
 * page and steps cpi back on a null or failed result, so cpi ends on the last page that loaded.
 * init uses liveRoomViewModel, so createViewModelAndObserveLiveData must already have run. Tapping
 * a row sends that member's uid and hostId to the fragment given in setListener.
 */
package com.sellaza.app.room.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.room.fragment.BaseRoomLiveFragment;
import com.sellaza.app.room.viewmodel.LiveRoomViewModel;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.base.bean.MemberModel;
import com.sellaza.base.bean.common.CommonListResult;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;
import com.sellaza.base.widget.RankLevelView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quararen.frame.mvvm.ViewModelFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewMemberListFragmengDailog extends BaseDialogFragment implements View.OnClickListener, XRecyclerView.LoadingListener {

    /**
     * Argument key whose value init reads back as the room id, not as a position.
     */
    private static final String ARG_POSITION = "position";

    /**
     * Backing list shared with the adapter. Pages are only appended to it, so each new page shows
     * below the earlier ones.
     */
    private ArrayList<MemberModel> mDatas = new ArrayList<>();
    private MemberListAdapter adapter;
    private String roomid;
    private XRecyclerView xRecyclerView;
    /**
     * Number of the last page requested. It starts at 1 to match the first request in init.
     * Example: pages 1 and 2 have loaded and load-more raises cpi to 3. If page 3 fails, the
     * observer sets cpi back to 2, so the next load-more asks for 3 again.
     */
    private int cpi = 1;
    /**
     * Null until setListener is called, and row taps do nothing while it stays null.
     */
    private BaseRoomLiveFragment chatLink;
    private String hostId; //主播的hostId
    private LiveRoomViewModel liveRoomViewModel;


    /**
     * getIdentifier looks up a resource id by name and type in this app's package and returns 0
     * when nothing matches.
     */
    private int getResource(String type, String name) {
        return getResources().getIdentifier(name, type, getContext()
                .getPackageName());
    }

    /**
     * The string stored here becomes roomid in init.
     */
    public static NewMemberListFragmengDailog newInstance(String position) {
        Bundle args = new Bundle();
        args.putString(ARG_POSITION, position);
        NewMemberListFragmengDailog fragment = new NewMemberListFragmengDailog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_member_list;
    }

    @Override
    public void createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData();
        // The ViewModel is scoped to this dialog and built by ViewModelFactory from the App
        // instance and this dialog's arguments.
        liveRoomViewModel = ViewModelProviders.of(this, new ViewModelFactory(
                App.getInstance(), getArguments())).get(LiveRoomViewModel.class);
        liveRoomViewModel.getRoomMemberLiveData().observe(this,
                new Observer<CommonListResult<MemberModel>>() {
                    @Override
                    public void onChanged(@Nullable CommonListResult<MemberModel>
                                                  listResult) {
                        // A null or non-200 result stops the loading footer and rolls cpi back, so
                        // the next load-more asks for the same page again.
                        if (listResult == null || listResult.code != 200) {
                            cpi--;
                            xRecyclerView.loadMoreComplete();
                        }
                        if (listResult != null) {
                            if (listResult.code == 200) {
                                // An empty page ends paging: load-more is turned off and nothing
                                // is added. Null and non-200 results end the loading state, step
                                // the page back and leave load-more enabled.
                                if (listResult.data.size() == 0) {
                                    ToastUtils.showToast(getContext(), "没有更多了");
                                    xRecyclerView.setLoadingMoreEnabled(false);
                                } else {
                                    // mDatas is the adapter's own list, so adding to it and
                                    // calling notifyDataSetChanged is enough to show the new rows.
                                    mDatas.addAll(listResult.data);
                                    adapter.notifyDataSetChanged();
                                    xRecyclerView.loadMoreComplete();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomid = bundle.getString(ARG_POSITION);
        }
        xRecyclerView = (XRecyclerView) getView().findViewById(R.id.x_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MemberListAdapter(getContext(), R.layout.item_member_list_dialog, mDatas);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (chatLink != null) {
                    // XRecyclerView counts its header view in the position, so a tap on the first
                    // member arrives as 1 and reads mDatas.get(0).
                    chatLink.showPersonalInfo(mDatas.get(position - 1).getUid(), hostId);//减掉headview
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setLoadingListener(this);
        // onRefresh is empty, so pull-to-refresh is turned off and the list only grows through
        // onLoadMore.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(true);
        // First request, for page "1". onLoadMore passes the same third argument.
        liveRoomViewModel.getRoomMember(roomid, "1","1");
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds each row: a circular avatar through GlideHelper, the nickname, "ID: " followed by
     * showid, the level on the RankLevelView and a VIP badge.
     */
    class MemberListAdapter extends CommonAdapter<MemberModel> {

        public MemberListAdapter(Context context, int layoutId, List<MemberModel> datas) {
            super(context, layoutId, datas);
        }

        /**
         * The level is compared as a string. "1" to "5" each pick the matching small drawable, and
         * anything else, such as "0" or "6", hides the badge.
         */
        private void setVipLevel(ViewHolder holder, String vip_level) {
            // The badge is made visible first because a recycled holder may still be hidden from a
            // row bound earlier.
            holder.setVisible(R.id.iv_vip_level, true);
            if (vip_level.equals("1")) {
                holder.setImageResource(R.id.iv_vip_level, R.drawable.vip_img_small_1);
            } else if (vip_level.equals("2")) {
                holder.setImageResource(R.id.iv_vip_level, R.drawable.vip_img_small_2);
            } else if (vip_level.equals("3")) {
                holder.setImageResource(R.id.iv_vip_level, R.drawable.vip_img_small_3);
            } else if (vip_level.equals("4")) {
                holder.setImageResource(R.id.iv_vip_level, R.drawable.vip_img_small_4);
            } else if (vip_level.equals("5")) {
                holder.setImageResource(R.id.iv_vip_level, R.drawable.vip_img_small_5);
            } else {
                holder.setVisible(R.id.iv_vip_level, false);
            }
        }

        @Override
        protected void convert(ViewHolder holder, MemberModel model, int position) {
            GlideHelper.loadCircleHead((ImageView) holder.getView(R.id.iv_head), model.getAvatar());
            RankLevelView tv_treasure_level = holder.getView(R.id.tv_treasure_level);
            holder.setText(R.id.tv_nickname, model.getNickname());
            holder.setText(R.id.tv_user_id, "ID: " + model.getShowid());
            tv_treasure_level.setLevel(model.getLevel());
            setVipLevel(holder, model.getVip_level());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bottom gravity is applied in onStart, when the dialog window exists.
        applyGravityStyle(GravityEnum.Bottom);
    }

    /**
     * Call this before a row is tapped. hostId is passed unchanged to showPersonalInfo.
     */
    public void setListener(BaseRoomLiveFragment chatLink, String hostId) {
        this.chatLink = chatLink;
        this.hostId = hostId;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Pre-increment, so cpi already holds the requested page: cpi 1 becomes 2 and page "2" is
        // requested.
        int mCurrentCounter = ++cpi;
        liveRoomViewModel.getRoomMember(roomid, String.valueOf(mCurrentCounter), "1");
    }
}
