/*
 * Builds the viewer's overlay on a live room on top of BaseRoomLiveFragment. It binds the
 * inherited view fields and seeds the chat with the app's announcements. It sets up the top and
 * bottom bars, registers for the room's chat messages and loads the online list. onLiverTimeGoing
 * takes the watched time: it reports every full minute and offers a follow dialog when the count
 * reaches FOLLOW_TIP_SECONDS.
 */
package com.sellaza.app.room.fragment;

import android.os.Bundle;
import android.view.View;

import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.model.GiftInfoMsgModel;
import com.sellaza.app.room.dialog.FollowTipDialog;
import com.sellaza.app.room.viewmodel.LiveRoomViewModel;
import com.sellaza.base.bean.NewEnterModel;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.imengine.ImEngine;

/**
 * The viewer's room over the stream: chat, gifts, danmu; after FOLLOW_TIP_SECONDS of watching an
 * unfollowed anchor it suggests following, and each minute watched is reported.
 */
public class ViewerLiveFragment extends BaseRoomLiveFragment<LiveRoomViewModel> {
    private static final int FOLLOW_TIP_SECONDS = 60;

    public static ViewerLiveFragment newInstance(LiveModel liveModel, NewEnterModel enterModel) {
        ViewerLiveFragment fragment = new ViewerLiveFragment();
        fragment.mLiveModel = liveModel;
        fragment.mEnterModel = enterModel;
        return fragment;
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_viewer_live;
    }

    @Override
    protected void initView(View view) {
        // The inherited view fields are filled here, before super.initView runs.
        mTopView = view.findViewById(R.id.mTopView);
        mBottomView = view.findViewById(R.id.mBottomView);
        mChatLineView = view.findViewById(R.id.mChatLineView);
        mgiftInfoChatLineView = view.findViewById(R.id.mgiftInfoChatLineView);
        danmuAnimView = view.findViewById(R.id.danmuAnimView);
        giftAnimView = view.findViewById(R.id.giftAnimView);
        contentBannarFrame = view.findViewById(R.id.contentBannarFrame);
        // Each announcement is added as a chat line of kind 10 while the view is built, ahead of
        // any room message.
        for (String message : App.listAnnounce) {
            mChatLineView.buildMsgModle(10, message, "");
        }
        super.initView(view);
    }

    @Override
    protected void setViewData(Bundle bundle) {
        super.setViewData(bundle);
        mBottomView.initData(false);
        mTopView.initData(false, mLiveModel, isFollow);
        // Registers this fragment as the listener for messages of this room's chat room id.
        ImEngine.getInstance().setRoomMsgListener(mLiveModel.getChatRoomId(), this);
        getOnLineList();
    }

    @Override
    public void giftMessageNotice(GiftInfoMsgModel giftInfoMsgModel) {
        mgiftInfoChatLineView.addGiftInfoMsg(giftInfoMsgModel);
    }

    @Override
    public void onLiverTimeGoing(int time) {
        // Fires on each positive multiple of 60, such as 60, 120 and 180, but not on 0.
        if (time > 0 && time % 60 == 0) {
            viewModel.userwatchtask("1");
        }
        // The equality check means the dialog appears only when the count is exactly 60. It also
        // requires that the anchor is not followed and that the user is not the anchor.
        if (time == FOLLOW_TIP_SECONDS && !isFollow && !isLiver()) {
            FollowTipDialog dialog = new FollowTipDialog();
            dialog.setData(mLiveModel);
            // Following goes through the view model with the host's uid, and the dialog then
            // closes itself.
            dialog.setOnFollowListener(() -> {
                viewModel.followUser(hostUid(), "follow");
                dialog.dismiss();
            });
            dialog.show(getChildFragmentManager());
        }
    }
}
