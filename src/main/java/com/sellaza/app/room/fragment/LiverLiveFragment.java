/*
 * Runs the anchor's side of a live room: it binds the room views, turns IM room messages and
 * LiveRoomViewModel LiveData into PK, link-mic, pollen, task and gift-line UI, and opens the
 * anchor's tool dialogs. A PK starts with startPk sending a request; a 200 reply shows
 * PKLinkFragment, and an accept message calls sureToMix. The start group message is stored in
 * pkStartBean and triggers getSmPushUrl. The resulting push URL goes to LiverLiveActivity, and
 * PKControlFragment is shown. Finish messages hand the end back to the activity. setData must run
 * before setViewData, which reads mLiveModel, and the host context must implement
 * BaseRoomInterface.
 */
package com.sellaza.app.room.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.giftAnimation.GiftAnimView;
import com.sellaza.app.model.AnchorTaskModel;
import com.sellaza.app.model.GiftInfoMsgModel;
import com.sellaza.app.room.LiverLiveActivity;
import com.sellaza.app.room.dialog.AnchorTaskTipDialog;
import com.sellaza.app.room.dialog.AnchorToolsDialog;
import com.sellaza.app.room.dialog.MusicLibraryDialog;
import com.sellaza.app.room.dialog.TuningStudioDialog;
import com.sellaza.app.room.listener.BaseRoomInterface;
import com.sellaza.app.room.listener.LiverActivityInterface;
import com.sellaza.app.room.pk.OnPKRoomListener;
import com.sellaza.app.room.pk.PKControlFragment;
import com.sellaza.app.room.pk.PKLinkFragment;
import com.sellaza.app.room.pk.PKRandomMachDialog;
import com.sellaza.app.room.pk.PKSelectListDialog;
import com.sellaza.app.room.view.ChatLineView;
import com.sellaza.app.room.view.DanmuAnimView;
import com.sellaza.app.room.view.GiftInfoChatLineView;
import com.sellaza.app.room.view.LiveRoomBottomView;
import com.sellaza.app.room.view.LiveRoomTopView;
import com.sellaza.app.room.view.LivingAssistantView;
import com.sellaza.app.room.viewmodel.LiveRoomViewModel;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.app.view.CustomDialog;
import com.sellaza.base.RoomInfoModel;
import com.sellaza.base.bean.AssistantModel;
import com.sellaza.base.bean.ChoosePKModel;
import com.sellaza.base.bean.EggyRewardMsgModel;
import com.sellaza.base.bean.GoddessKissRewardModel;
import com.sellaza.base.bean.PollenTaskModel;
import com.sellaza.base.bean.PushUrlModel;
import com.sellaza.base.bean.common.CommonParseModel;
import com.sellaza.base.bean.link.LinkRequestBean;
import com.sellaza.base.bean.link.LinkSureMixBean;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.base.bean.pk.PKAgainReceiveBean;
import com.sellaza.base.bean.pk.PKAgainStartBean;
import com.sellaza.base.bean.pk.PKProgressBean;
import com.sellaza.base.bean.pk.PKPunishBean;
import com.sellaza.base.bean.pk.PKReceiveRequestBean;
import com.sellaza.base.bean.pk.PKRequestBean;
import com.sellaza.base.bean.pk.PKStartBean;
import com.sellaza.base.dialog.CommonTipDialog;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.env.WebUrlConfig;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.TCUtils;
import com.sellaza.imengine.ImEngine;
import com.quararen.json.JsonUtil;
import com.quararen.logger.LogUtil;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.MainThreadHelper;
import com.tencent.trtc.TRTCCloud;

import org.jetbrains.annotations.NotNull;

/**
 * Anchor-side room fragment. It is the listener for PK dialogs and fragments, for the link-mic
 * fragment's close action and for the tools dialog's buttons.
 */
public class LiverLiveFragment extends BaseRoomLiveFragment<LiveRoomViewModel> implements OnPKRoomListener
        , LinkMicFragment.OnLiverLinkMicListener, AnchorToolsDialog.OnClickToolsListener {

    /**
     * Created lazily by showPKLinkFragment and set back to null by removePKLinkFragment, so each
     * new PK request after a removal gets a fresh instance.
     */
    private PKLinkFragment pkLinkFragment;
    private AnchorTaskTipDialog anchorTaskTipDialog;


    /**
     * PK或连麦的请求对方的uid
     */
    private String pkAuid;
    /**
     * These dialogs are created on first use and then reused; each show path checks isAdded so a
     * second tap does not add the same instance twice.
     */
    private TuningStudioDialog tuningStudioDialog;
    private MusicLibraryDialog musicLibraryDialog;
    /**
     * Taken from TRTCCloud.sharedInstance in initView and cleared in onDestroyView;
     * MusicLibraryDialog receives it only when that dialog is first constructed.
     */
    private TRTCCloud tRTCCloud;
    private PKSelectListDialog pkSelectListDialog;
    private PKRandomMachDialog pkRandomMachDialog;
    private LivingAssistantView livingAssistantView;


    private LiverActivityInterface mLiverActivityInterface;//主播view的回调
    private AnchorToolsDialog anchorToolsDialog;
    private PKControlFragment pkControlFragment;
    /** The running PK (from its start message). */
    private PKStartBean pkStartBean;
    /** Seconds broadcast so far (the top bar's timer). */
    private int liveSeconds;
    /**
     * Re-requests the pollen task for the numeric room id; its reply reaches the pollen LiveData
     * observer, which can post this runnable again, so polling repeats while the server returns a
     * nonzero pollen time. Integer.parseInt throws if the room id is not numeric.
     */
    private Runnable pollenTaskRunnable = () -> {
        if (viewModel != null && mLiveModel != null) {
            viewModel.pollenAnchorTask(Integer.parseInt(mLiveModel.getAvRoomId()));
        }
    };
    /**
     * Starts false, so the first clickMirror sends true to the activity callback and the next
     * sends false.
     */
    private boolean isMirror = false;


    /**
     * Hands the end of a PK back to the hosting activity; getActivity is null once detached, hence
     * the guard, and the cast requires the host to be LiverLiveActivity.
     */
    private void recoveryVideoView() {

        LiverLiveActivity activity = (LiverLiveActivity) getActivity();
        if (activity != null) {
            activity.receivePKFinish();
        }
    }

    /**
     * Exactly one of the two beans is normally passed: outgoing requests pass sendBean from the
     * request LiveData, incoming IM requests pass receiveBean.
     */
    private void showPKLinkFragment(PKRequestBean sendBean
            , PKReceiveRequestBean receiveBean) {

        if (pkLinkFragment == null) {
            pkLinkFragment = new PKLinkFragment();
        }
        FragmentTransaction transaction = getSupportFM().beginTransaction();
        // Listener and data are set only when the fragment is first added; if it is already
        // showing, the transaction commits empty and the beans from this call are ignored.
        if (!pkLinkFragment.isAdded()) {
            transaction
                    .add(R.id.contentFrame, pkLinkFragment, "pkLink")
                    .show(pkLinkFragment);
                pkLinkFragment.setOnPKRoomListener(this);
            if (sendBean != null) {
                pkLinkFragment.setSendMsgData(sendBean);
            }
            if (receiveBean != null) {
                pkLinkFragment.setReceiveMsgData(receiveBean);
            }
        }
        transaction.commit();
    }

    /**
     * Data is set only when the dialog is not already showing, so a task that arrives while it is
     * open is not displayed.
     */
    private void showTaskTipDialog(AnchorTaskModel model) {
        if (anchorTaskTipDialog == null) {
            anchorTaskTipDialog = new AnchorTaskTipDialog();
        }
        if (!anchorTaskTipDialog.isAdded()) {
            anchorTaskTipDialog.setData(model);
            anchorTaskTipDialog.show(getSupportFM());
        }
    }


    @Override
    protected void afterGetRoomInfo(RoomInfoModel roomInfoModel) {
        super.afterGetRoomInfo(roomInfoModel);
        //请求花粉
        if (roomInfoModel.getPollen_time() != 0) {
            viewModel.pollenAnchorTask(Integer.parseInt(mLiveModel.getAvRoomId()));
        }

    }


    @Override
    public void cancelLinkPk() {
        removePKLinkFragment();
    }

    /**
     * 主播点击美颜
     */
    @Override
    protected void clickAnchorBeauty() {
        super.clickAnchorBeauty();
        //显示美颜

        if(mLiverActivityInterface != null){
            mLiverActivityInterface.onUseBeauty(false);
        }
    }

    /**
     * 主播点击PK
     */
    @Override
    protected void clickAnchorPK() {
        super.clickAnchorPK();
        //选择PK方式

        viewModel.chosePKType();
    }

    @Override
    protected void clickAnchorReward() {
        super.clickAnchorReward();
        showLiveRoomWebDialog(WebUrlConfig.INSTANCE.getAnchorTaskList());
    }

    @Override
    protected void clickAnchorTools() {
        super.clickAnchorTools();

        if (anchorToolsDialog == null) {
            anchorToolsDialog = new AnchorToolsDialog();
        }
        if (!anchorToolsDialog.isAdded()) {
            anchorToolsDialog.setOnClickToolsListern(this);
            anchorToolsDialog.setType(true);
            anchorToolsDialog.show(getChildFragmentManager());
        }

    }

    /**
     * 切换摄像头
     */
    @Override
    public void clickCamrea() {
        if(mLiverActivityInterface != null){
            mLiverActivityInterface.onSwitchCamera();
        }
    }

    // 点击蛋蛋游戏
    @Override
    protected void clickEggyGame() {
        super.clickEggyGame();
    }

    /*镜像*/
    @Override
    public void clickMirror() {
        isMirror = !isMirror;

        if(mLiverActivityInterface != null){
            mLiverActivityInterface.onMirrorTurn(isMirror);
        }
    }

    @Override
    public void clickMusic() {
        super.clickMusic();
        //显示音乐面板
        if (musicLibraryDialog == null) {
            musicLibraryDialog = new MusicLibraryDialog(tRTCCloud);
        }
        if (!musicLibraryDialog.isAdded()) {
            musicLibraryDialog.show(getChildFragmentManager());
        }
    }

    @Override
    public void clickScreenshots(View view) {
        if(mLiverActivityInterface != null){
            mLiverActivityInterface.screenshots(view, getRootView());
        }
    }

    /**
     * 调音
     */
    @Override
    public void clickTuning() {
        super.clickTuning();
        //显示调音面板
        if (tuningStudioDialog == null) {
            tuningStudioDialog = new TuningStudioDialog();
        }
        if (!tuningStudioDialog.isAdded()) {
            tuningStudioDialog.show(getChildFragmentManager());
        }
    }

    @Override
    public void eggyRewardMessage(String json) {
        super.eggyRewardMessage(json);
        EggyRewardMsgModel
                eggyRewardMsgModel = JsonUtil.fromJson(json, EggyRewardMsgModel.class);
        GiftInfoMsgModel giftInfoMsgModel = new GiftInfoMsgModel();
        giftInfoMsgModel.setType(50001);
        giftInfoMsgModel.setSenderName(eggyRewardMsgModel.getMsg().getNickname());//发送者名字
        giftInfoMsgModel.setGiftName(eggyRewardMsgModel.getMsg().getGrab());

        if (eggyRewardMsgModel.getMsg().getAuid() == UserInfoManager.INSTANCE.getUserId()) {
            mgiftInfoChatLineView.addGiftInfoMsg(giftInfoMsgModel);
        }
    }

    @Override
    public View get500CoinEndView() {
        return mBottomView.findViewById(R.id.btnBeauty);

    }

    /**
     * Called every 60 seconds from onLiverTimeGoing; the answer arrives through the assistant
     * LiveData and is drawn by livingAssistantView.
     */
    public void getAssistantInfo() {
        if (viewModel != null && mLiveModel != null) {
            viewModel.anchorAssistant();
        }
    }

    @Override
    public void giftMessageNotice(GiftInfoMsgModel giftInfoMsgModel) {
        super.giftMessageNotice(giftInfoMsgModel);

        if (giftInfoMsgModel.getAuid() != UserInfoManager.INSTANCE.getUserId()) {
            return;
        }
        if (giftInfoMsgModel.getType() == 1
                || giftInfoMsgModel.getType() == 2) {
            giftInfoMsgModel.setFromType(1);
            mgiftInfoChatLineView.addGiftInfoMsg(giftInfoMsgModel);
        }
    }

    @Override
    public void goddessKissMessage(String json) {
        super.goddessKissMessage(json);
        GoddessKissRewardModel goddessKissRewardModel =
                JsonUtil.fromJson(json, GoddessKissRewardModel.class);

        GiftInfoMsgModel giftInfoMsgModel = new GiftInfoMsgModel();
        giftInfoMsgModel.setType(3);
        giftInfoMsgModel.setSenderName(goddessKissRewardModel.getNickname());//发送者名字
        giftInfoMsgModel.setGiftName(goddessKissRewardModel.getGoddess_name());
        giftInfoMsgModel.setPrice(goddessKissRewardModel.getCoin());

        if (goddessKissRewardModel.getAuid() == UserInfoManager.INSTANCE.getUserId()) {
            mgiftInfoChatLineView.addGiftInfoMsg(giftInfoMsgModel);
        }

    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    protected void initView(View view) {
        tRTCCloud = TRTCCloud.sharedInstance(getContext());
        mTopView = (LiveRoomTopView) view.findViewById(R.id.mTopView);
        mBottomView = (LiveRoomBottomView) view.findViewById(R.id.mBottomView);
        mChatLineView = (ChatLineView) view.findViewById(R.id.mChatLineView);
        mgiftInfoChatLineView = (GiftInfoChatLineView) view.findViewById(R.id.mgiftInfoChatLineView);
        danmuAnimView = (DanmuAnimView) view.findViewById(R.id.danmuAnimView);
        giftAnimView = (GiftAnimView) view.findViewById(R.id.giftAnimView);
        contentBannarFrame = (FrameLayout) view.findViewById(R.id.contentBannarFrame);
        llPollenNum = (RelativeLayout) view.findViewById(R.id.llPollenNum);
        lottiePollen = (LottieAnimationView) view.findViewById(R.id.lottiePollen);
        livingAssistantView = (LivingAssistantView) view.findViewById(R.id.livingAssistantView);
        blFloat = view.findViewById(R.id.blFloat);

        setOpenFansLottieAnim();
        //显示系统公告
        for (int i = 0; i < App.listAnnounce.size(); i++) {
            String message = App.listAnnounce.get(i);
            mChatLineView.buildMsgModle(10, message, "");
        }
        getOnLineList();
        super.initView(view);
        llPollenNum.setOnClickListener(this);
    }

    @Override
    protected void observeLiveData() {

        super.observeLiveData();

        viewModel.getPkRequestLiveData().observe(this, new Observer<CommonParseModel<PKRequestBean>>() {
            @Override
            public void onChanged(CommonParseModel<PKRequestBean> pkRequestBeanCommonParseModel) {
                // Only a 200 reply opens the link fragment, with the outgoing request data; any
                // other code is ignored here.
                if (pkRequestBeanCommonParseModel.code == 200) {
                    showPKLinkFragment(pkRequestBeanCommonParseModel.data, null);
                }
            }
        });

        // On failure the message is shown in a dialog; OK resends to the last pkAuid with "1"
        // instead of the "0" that startPk sends, and cancel does nothing.
        viewModel.getPkRequestFailedLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                CustomDialog dialog = new CustomDialog(getContext());
                dialog.setTitle("直播提示");
                dialog.setMsg(s);
                dialog.setListener(
                        new CustomDialog.OnCustomClickListener() {
                            @Override
                            public void onClickOK() {
                                viewModel.sendPKRequest(pkAuid, "1");
                            }

                            @Override
                            public void onClickCancel() {
                            }
                        }
                );
                dialog.show();
            }
        });

        viewModel.getSureToMixLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A 200 result for sureToMix closes the PK link screen; other codes leave it open.
                if (integer == 200) {
                    if (pkLinkFragment != null && pkLinkFragment.isAdded()) {
                        removePKLinkFragment();
                    }
                }
            }
        });

        viewModel.getPushUrlLiveData().observe(this, new Observer<PushUrlModel>() {
            // The push URL goes to the activity first, then the PK control is shown as anchor
            // (isPkAgain false, isLiver true); showPKControlFragment does nothing if no start
            // message was stored.
            @Override
            public void onChanged(PushUrlModel pushUrlModel) {
                LogUtil.d("PKIM http---->混流接口--getPushUrl" + pushUrlModel.pushUrl);
                ((LiverLiveActivity)getActivity()).receivePkMsg(pushUrlModel.pushUrl);

                showPKControlFragment(false, true);
            }
        });

        viewModel.getChoosePkLiveData().observe(this, new Observer<CommonParseModel<ChoosePKModel>>() {
            @Override
            public void onChanged(CommonParseModel<ChoosePKModel> choosePKModelCommonParseModel) {

                if (choosePKModelCommonParseModel.code == 200) {
                    // A type of "list" opens the opponent list; any other type opens random
                    // matching.
                    if (choosePKModelCommonParseModel.data.getType().equals("list")) {

                        if (pkSelectListDialog == null) {
                            pkSelectListDialog = new PKSelectListDialog();
                        }
                        if (!pkSelectListDialog.isAdded()) {
                            pkSelectListDialog.show(getChildFragmentManager());
                            pkSelectListDialog.setOnPKRoomListener(LiverLiveFragment.this);
                        }
                    } else {
                        if (pkRandomMachDialog == null) {
                            pkRandomMachDialog = new PKRandomMachDialog();
                        }
                        if (!pkRandomMachDialog.isAdded()) {
                            pkRandomMachDialog.setOnPKRoomListener(LiverLiveFragment.this);
                            pkRandomMachDialog.show(getChildFragmentManager());
                        }
                    }
                }
            }
        });

        viewModel.getPollenTaskLiveData().observe(this, new Observer<CommonParseModel<PollenTaskModel>>() {
            @Override
            public void onChanged(CommonParseModel<PollenTaskModel> pollenTaskModelCommonParseModel) {

                // A null reply or a pollen time of 0 ends the polling loop; otherwise the runnable
                // is posted after pollen_time seconds, e.g. 30 gives a 30000 ms delay.
                if (pollenTaskModelCommonParseModel == null
                        || pollenTaskModelCommonParseModel.data.getPollen_time() == 0) {
                    return;
                }

                int pollenTime = pollenTaskModelCommonParseModel.data.getPollen_time();
                MainThreadHelper.postDelayed(pollenTaskRunnable, 1000 * pollenTime);

            }
        });

        viewModel.getResponseLinkMicLiveData().observe(this, new Observer<CommonParseModel<Object>>() {
            @Override
            public void onChanged(CommonParseModel<Object> objectCommonParseModel) {
                if (objectCommonParseModel != null) {
                    // Any non-null reply shows the toast; the body is not inspected.
                    ToastUtils.showToast(getContext(), "同意连麦");
                }

            }
        });

        viewModel.getAssistantLiveData().observe(this, new Observer<CommonParseModel<AssistantModel>>() {
            @Override
            public void onChanged(CommonParseModel<AssistantModel> assistantModelCommonParseModel) {
                //获取助手的信息
                livingAssistantView.setAssistantData(assistantModelCommonParseModel.data);
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseRoomInterface = (BaseRoomInterface) context;

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llPollenNum:
                //领取花粉
                viewModel.collectPollen(Integer.parseInt(mLiveModel.getAvRoomId()));
                break;

        }
    }

    @Override
    public void onCloseLiverLinkMic() {
        viewModel.endLM();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pollenTaskRunnable != null) {
            MainThreadHelper.removeCallbacks(pollenTaskRunnable);

        }
        tRTCCloud = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        baseRoomInterface = null;
    }

    @Override
    public void onLiverTimeGoing(int time) {
        super.onLiverTimeGoing(time);
        liveSeconds = time;
        if (pkLinkFragment != null && pkLinkFragment.isAdded()) {
            pkLinkFragment.setTimeGoing();
        }
        //时间到了请求助手信息
        if (time % 60 == 0) {
            getAssistantInfo();
        }
    }

    @Override
    public void onReceiveLinkMicRequest(String content) {
        super.onReceiveLinkMicRequest(content);
        //连麦请求
        LinkRequestBean linkRequestBean = new Gson().fromJson(content, LinkRequestBean.class);

        if (linkRequestBean != null) {
            BaseDialogFragment baseDialogFragment =
                    CommonTipDialog.Companion
                            .newInstance("提示", linkRequestBean.getMsg().getNickname() + "向您发起了连麦请求", true, "确定");
            baseDialogFragment.setDefaultListener(new BaseDialogFragment.BaseDialogListener() {
                @Override
                public void onDialogNegativeClick(@NotNull DialogFragment dialog, @NotNull Object tag) {
                    viewModel.responseLM(linkRequestBean.getMsg().getUid(), 2);

                }

                @Override
                public void onDialogPositiveClick(@NotNull DialogFragment dialog, @NotNull Object tag) {
                    //需要判断现在是否还在直播间
                    if (isUserInRoom(linkRequestBean.getMsg().getUid())
                    ) {
                        viewModel.responseLM(linkRequestBean.getMsg().getUid(), 1);
                    } else {
                        ToastUtils.showToast(getContext(), "当前用户已退出直播间");
                    }
                }

                @Override
                public void onDismiss(@NotNull DialogFragment dialog, @NotNull Object tag) {

                }
            });
            baseDialogFragment.show(getSupportFM());

        }
    }

    @Override
    public void onReceiveLinkMicSureToMix(String content) {
        super.onReceiveLinkMicSureToMix(content);
        LinkSureMixBean sureMixBean = new Gson().fromJson(content, LinkSureMixBean.class);
        showLinkMicFragment();
        if (sureMixBean != null) {
            if (linkMicFragment != null) {
                isLinkingMic = true;
                linkMicFragment.setOnLiverLinkMicListener(this);
                linkMicFragment.onLiverPlayLinkMic(sureMixBean);
            }
        }
    }

    @Override
    public void onReceivePKAccept(int pkId) {
        this.mPkId = pkId;
        viewModel.sureToMix(pkId, 0, 0);
        LogUtil.d("PKIM---->收到确认PK--onReceivePKAccept");
    }

    @Override
    public void onReceivePKAgain(String req) {
        LogUtil.d("PKIM---->onReceivePKAgain收到再来一局-->" + req);
        PKAgainReceiveBean pkAgainReceiveBean = JsonUtil.fromJson(req, PKAgainReceiveBean.class);
        //通知控制Fragment可以进行下一局
        if (pkControlFragment != null && pkControlFragment.isAdded()) {
            pkControlFragment.showPKAgainMsg(pkAgainReceiveBean);
        }
    }

    @Override
    public void onReceivePKAgainAccept(int pkId) {
        viewModel.sureToMix(pkId, 1, this.mPkId);
        this.mPkId = pkId;
        LogUtil.d("PKIM---->收到确认PK再来一局--onReceivePKAgainAccept");
    }

    @Override
    public void onReceivePKCancel(int code) {
        removePKLinkFragment();
        ToastUtil.show(getContext(), "PK连接异常");
    }

    @Override
    public void onReceivePKReject(String req, String msg) {
        removePKLinkFragment();
        CustomDialog dialog = new CustomDialog(getContext());
        dialog.setMsg(msg);
        dialog.hideCancelButton();
        dialog.hideTitle();
        dialog.show();
    }

    @Override
    public void onReceivePKRequest(String req) {

        PKReceiveRequestBean pkReceiveRequestBean =
                JsonUtil.fromJson(req, PKReceiveRequestBean.class);
        showPKLinkFragment(null, pkReceiveRequestBean);
    }

    @Override
    public void onReceiveRestartLive(String req) {
        super.onReceiveRestartLive(req);
        BaseDialogFragment dialogFragment = CommonTipDialog.Companion
                .newInstance("", req, false, "确定")
                .setDefaultListener(new BaseDialogFragment.BaseDialogListener() {
                    @Override
                    public void onDialogPositiveClick(@NotNull DialogFragment dialog, @NotNull Object tag) {
                        baseRoomInterface.closeRoom(true);
                    }

                    @Override
                    public void onDialogNegativeClick(@NotNull DialogFragment dialog, @NotNull Object tag) {
                    }

                    @Override
                    public void onDismiss(@NotNull DialogFragment dialog, @NotNull Object tag) {

                    }
                });

        dialogFragment.show(getSupportFM());
    }

    @Override
    public void pKFinishGroupMessage(String msg) {
        super.pKFinishGroupMessage(msg);
        recoveryVideoView();
    }

    @Override
    public void startPKAgainGroupMessage(String msg) {
        if (pkControlFragment != null && pkControlFragment.isAdded()) {
            pkControlFragment.setPkStartAgain(JsonUtil.fromJson(msg, PKAgainStartBean.class));
        }
    }

    @Override
    public void pKProgressGroupMessage(String msg) {
        if (pkControlFragment != null && pkControlFragment.isAdded()) {
            pkControlFragment.setPkProgressData(JsonUtil.fromJson(msg, PKProgressBean.class));
        }
    }

    @Override
    public void pKPunishGroupMessage(String msg) {
        if (pkControlFragment != null && pkControlFragment.isAdded()) {
            pkControlFragment.setPKPunishData(JsonUtil.fromJson(msg, PKPunishBean.class));
        }
    }

    @Override
    public void pKUnusualFinishGroupMessage(String msg) {
        super.pKUnusualFinishGroupMessage(msg);
        recoveryVideoView();
    }

    @Override
    public void receiveAcceptLiaoTaResponse(String nickName) {
        super.receiveAcceptLiaoTaResponse(nickName);
        ToastUtil.show(getContext(), nickName + "收下了你赠送的金币");
    }

    @Override
    public void receiveAnchorTask(AnchorTaskModel model) {
        super.receiveAnchorTask(model);
        if (model.getUid().equals(TCUtils.addImPrefix(mLiveModel.getAvRoomId()))) {
            showTaskTipDialog(model);
        }

    }

    @Override
    public void receiveRejectLiaoTaResponse(String nickName) {
        super.receiveRejectLiaoTaResponse(nickName);
        ToastUtil.show(getContext(), nickName + "拒绝了你赠送的金币");
    }

    @Override
    protected void removeAnchorPKControl() {
        super.removeAnchorPKControl();
        if (mBottomView != null) {
            mBottomView.showPKBtn(true);
        }
    }

    /**
     * 移除pk连线界面
     */
    public void removePKLinkFragment() {
        if (pkLinkFragment != null && pkLinkFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFM().beginTransaction();
            transaction.remove(pkLinkFragment);
            pkLinkFragment = null;
            transaction.commit();
        }
    }


    /**
     * Must be called before setViewData, which reads the host uid, chat room id and other model
     * fields.
     */
    public void setData(LiveModel liveModel) {
        this.mLiveModel = liveModel;
    }

    public void setLiverActivityInterface(LiverActivityInterface mLiverActivityInterface) {
        this.mLiverActivityInterface = mLiverActivityInterface;
    }

    @Override
    protected void setViewData(Bundle bundle) {
        super.setViewData(bundle);
        if (mLiveModel != null) {
            viewModel.roomLunbo(mLiveModel.getHost().getUid());//轮播
            viewModel.anchorAssistant();
        }

        mBottomView.initData(true);

        mTopView.initData(true, mLiveModel);
        ImEngine.getInstance().setRoomMsgListener(mLiveModel.getChatRoomId(), this);

    }

    @Override
    public void startPKGroupMessage(String msg) {
        super.startPKGroupMessage(msg);
        pkStartBean = JsonUtil.fromJson(msg, PKStartBean.class);

        if(pkStartBean.getMsg().getRuid().equals(UserInfoManager.INSTANCE.getUserIdtoString())){
            viewModel.getSmPushUrl(pkStartBean.getMsg().getRuid(), pkStartBean.getMsg().getSuid());
        }else{
            viewModel.getSmPushUrl(pkStartBean.getMsg().getSuid(), pkStartBean.getMsg().getRuid());
        }
    }

    @Override
    public void startPk(String auid) {
        this.pkAuid = auid;

        if (pkSelectListDialog != null && pkSelectListDialog.isAdded()) {
            pkSelectListDialog.dismiss();
        }
        //邀请对方PK
        viewModel.sendPKRequest(auid, "0");
    }

    @Override
    protected int requestLayoutId() {
        return R.layout.fragment_liver_live;
    }

    /** Seconds broadcast so far. */
    public String getLiveTime() {
        return String.valueOf(liveSeconds);
    }

    /**
     * Returns "0" when setData has not supplied a model.
     */
    public String getWatchCount() {
        return mLiveModel == null ? "0" : String.valueOf(mLiveModel.getWatchCount());
    }

    /** Leaves the room's IM group and stops listening to it. */
    public void quitLastRoom() {
        if (mLiveModel != null) {
            ImEngine.getInstance().setRoomMsgListener(mLiveModel.getChatRoomId(), null);
            ImEngine.getInstance().quitGroup(mLiveModel.getChatRoomId(), null);
        }
    }

    /** Shows the PK's scores and countdown (pkStartBean: the running PK); the PK button hides meanwhile. */
    private void showPKControlFragment(boolean isPkAgain, boolean isLiver) {
        // Without a stored start message nothing is shown; an already added control is kept unless
        // isPkAgain is true, in which case a new one replaces it. Every call in this class passes
        // false.
        if (pkStartBean == null || (pkControlFragment != null && pkControlFragment.isAdded() && !isPkAgain)) {
            return;
        }
        PKStartBean.MsgBean msg = pkStartBean.getMsg();
        String me = UserInfoManager.INSTANCE.getUserIdtoString();
        pkControlFragment = new PKControlFragment();
        // The opponent is whichever of suid or ruid is not this user: if this user is the sender,
        // ruid is passed, otherwise suid.
        pkControlFragment.setData(msg.getPk_id(), isLiver, me, msg.getMinContribution(), 0, 0, 0, 0,
                me.equals(msg.getSuid()) ? msg.getRuid() : msg.getSuid());
        pkControlFragment.setPkControlListener(new PKControlFragment.OnPkControlListener() {
            @Override
            public void pkClickMember(String uid) {
                showPersonalInfo(uid, hostUid());
            }

            @Override
            public void pkClickOtherPlace(int auid) {
                // the anchor stays in its own room
            }

            @Override
            public void pkFinished() {
                // Removal allows state loss, the field is cleared, and then the PK button and the
                // normal video layout are restored.
                getChildFragmentManager().beginTransaction().remove(pkControlFragment).commitAllowingStateLoss();
                pkControlFragment = null;
                removeAnchorPKControl();
                recoveryVideoView();
            }
        });
        // commitNow adds the fragment synchronously, so it is attached when setPKTime runs on the
        // next line.
        getChildFragmentManager().beginTransaction().replace(R.id.pkControlFrame, pkControlFragment, "pkControl").commitNow();
        pkControlFragment.setPKTime(msg.getPk_grab_time());
        // The PK button stays hidden until removeAnchorPKControl shows it again.
        mBottomView.showPKBtn(false);
    }
}
