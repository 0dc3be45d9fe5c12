/*
 * Provides the shared screen for one live room. Clicks on the top bar, bottom bar, danmu, chat
 * lines and dialogs become view-model requests, and the LiveData observers turn the answers into
 * view updates. Room group IM messages pass through RoomMessageProcess, which calls back the
 * listener methods in this class; private signals arrive directly through the chat private
 * listener slot set in setViewData. Many of these callbacks are empty hooks that a subclass
 * overrides. State shared across the class includes the room info, the mute flag isNoWords, the
 * follow flag and the set of hidden users. initView must run before setViewData and before any
 * observer fires, because both use rightFragment, which initView creates.
 */
package com.sellaza.app.room.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.quararen.base.been.UinfoModel;
import com.quararen.living.dialog.ChatHtmlGameDialog;
import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.fragment.LiveRoomRightFragment;
import com.sellaza.app.fragment.SVGAEntrancePlayer;
import com.sellaza.app.funaction.AdapterCallBack;
import com.sellaza.app.giftAnimation.GiftAnimView;
import com.sellaza.app.model.AllDanmuModel;
import com.sellaza.app.model.AllWorldModel;
import com.sellaza.app.model.AnchorTaskModel;
import com.sellaza.app.model.ChatLineModel;
import com.sellaza.app.model.DanmakuEntity;
import com.sellaza.app.model.GameDanmakuModel;
import com.sellaza.app.model.GiftInfoMsgModel;
import com.sellaza.app.model.GoddessDanmakuModel;
import com.sellaza.app.model.RedEnvelopeModel;
import com.sellaza.app.room.RoomMessageProcess;
import com.sellaza.app.room.dialog.EditMessageFragmentDialog;
import com.sellaza.app.room.dialog.GiftFragmentDialog;
import com.sellaza.app.room.dialog.NewMemberListFragmengDailog;
import com.sellaza.app.room.dialog.PKTopRaceTipsDialog;
import com.sellaza.app.room.dialog.PersonalDataFragmentDailog;
import com.sellaza.app.room.dialog.RoomRankDialog;
import com.sellaza.app.room.dialog.ShareFragmentDialog;
import com.sellaza.app.room.dialog.WebBottomFragmentDialog;
import com.sellaza.app.room.listener.BaseRoomInterface;
import com.sellaza.app.room.view.ChatLineView;
import com.sellaza.app.room.view.DanmuAnimView;
import com.sellaza.app.room.view.GiftInfoChatLineView;
import com.sellaza.app.room.view.LiveRoomBottomView;
import com.sellaza.app.room.view.LiveRoomTopView;
import com.sellaza.app.room.viewmodel.LiveRoomViewModel;
import com.sellaza.app.view.danmu.DanmuBase.DanmuOnClick;
import com.sellaza.base.BaseFragment;
import com.sellaza.base.RoomInfoModel;
import com.sellaza.base.bean.GiftAnimationModel;
import com.sellaza.base.bean.GiftModel;
import com.sellaza.base.bean.NewEnterModel;
import com.sellaza.base.bean.SportWinningModel;
import com.sellaza.base.bean.UpdateFansNumBean;
import com.sellaza.base.bean.WebTransportModel;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.base.bean.user.UserInfoModel;
import com.sellaza.base.env.WebUrlConfig;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.JsonUtil;
import com.sellaza.im.MsgModel;
import com.sellaza.im.call.TCChatPrivateListener;
import com.sellaza.im.call.TCChatRoomListener;
import com.sellaza.imengine.ImEngine;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * The room screen shared by the viewer and the anchor: top bar, chat lines, danmu, gifts, the
 * bottom bar and its dialogs, and the room's IM messages. The subclass binds the view fields in
 * initView before calling super.initView, and sets mLiveModel before the view is created.
 */
public abstract class BaseRoomLiveFragment<VM extends LiveRoomViewModel> extends BaseFragment<VM>
        implements View.OnClickListener, TCChatRoomListener, TCChatPrivateListener,
        RoomMessageProcess.RoomGroupMsgListener, LiveRoomTopView.OnTopViewClickListener,
        GiftFragmentDialog.OnSendGiftListern, EditMessageFragmentDialog.OnEditContentListern,
        PersonalDataFragmentDailog.PersonalClickMoreNOSpeek, GiftAnimView.OnGiftAnimNotifyListener,
        DanmuAnimView.OnDanmuNotifyListener, DanmuOnClick, AdapterCallBack {

    /**
     * hostUid and most requests dereference this object and its host with no null check, so it
     * must be set before initView.
     */
    protected LiveModel mLiveModel;
    protected NewEnterModel mEnterModel;
    /**
     * Null until the room info answer arrives; the edit and gift dialogs receive whatever value it
     * has when they open.
     */
    protected RoomInfoModel mRoomInfoModel;

    protected LiveRoomTopView mTopView;
    protected LiveRoomBottomView mBottomView;
    protected ChatLineView mChatLineView;
    protected GiftInfoChatLineView mgiftInfoChatLineView;
    protected DanmuAnimView danmuAnimView;
    protected GiftAnimView giftAnimView;
    protected FrameLayout contentBannarFrame;
    protected RelativeLayout llPollenNum;
    protected LottieAnimationView lottiePollen;
    protected View blFloat;

    /**
     * Set in onAttach only when the host context implements it; while it is null, every close
     * request from this fragment is skipped.
     */
    protected BaseRoomInterface baseRoomInterface;
    /**
     * Only anchorOnLine reads it; if no listener is set, anchor online and offline changes go
     * nowhere.
     */
    protected OnViewerFragmentListener onViewerFragmentListener;
    /**
     * Created lazily by showLinkMicFragment and set back to null by removeLinkMicFragment, so each
     * link-mic session gets a fresh fragment.
     */
    protected LinkMicFragment linkMicFragment;
    /**
     * This class only clears the flag, in removeLinkMicFragment.
     */
    protected boolean isLinkingMic;
    protected int mPkId;
    /** Muted in this room (or on the whole site). */
    protected boolean isNoWords;
    /** The current user follows the anchor. */
    protected boolean isFollow;

    /**
     * Created in setViewData; any room IM callback that arrives earlier is dropped by the null
     * checks.
     */
    private RoomMessageProcess roomMessageProcess;
    /**
     * Kept for reuse. After the first use the panel is hidden and shown again rather than created
     * again.
     */
    private GiftFragmentDialog giftFragmentDialog;
    private LiveRoomRightFragment rightFragment;
    private SVGAEntrancePlayer entrancePlayer;
    /**
     * Created once and reused; while it is added, new URLs are ignored.
     */
    private WebBottomFragmentDialog webDialog;
    /** Users whose chat lines are hidden ("不看TA发言"). */
    private final Set<String> hiddenUsers = new HashSet<>();

    /** What the viewer's room asks of its activity. */
    public interface OnViewerFragmentListener {
        /** The anchor of liveModel is (or is no longer) broadcasting. */
        void isAnchorOnLine(LiveModel liveModel, boolean isOnLine);

        /** Go to another room (a red packet sent there). */
        void enterOtherRoom(LiveModel liveModel);
    }

    public void setOnViewerFragmentListener(OnViewerFragmentListener listener) {
        this.onViewerFragmentListener = listener;
    }

    /** The current user broadcasts this room. */
    protected boolean isLiver() {
        // False while mLiveModel is null; otherwise it compares the current user's id string with
        // the host's uid.
        return mLiveModel != null && UserInfoManager.INSTANCE.getUserIdtoString().equals(mLiveModel.getHost().getUid());
    }

    protected String hostUid() {
        return mLiveModel.getHost().getUid();
    }

    public View getRootView() {
        // Null before the view exists and after it is destroyed.
        return getView();
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void initView(View view) {
        // The subclass must bind every view field before this point, or these calls throw
        // NullPointerException.
        mTopView.SetOnTopViewClickListener(this);
        mTopView.setOnTimeTickListener(this::onLiverTimeGoing);
        getLifecycle().addObserver(mTopView);
        mBottomView.setOnBottomClickListener(this);
        // isLiver is read once here, so the chat line view keeps the role the user had when the
        // view was created.
        mChatLineView.init(isLiver(), this);
        danmuAnimView.initDanmu(this);
        danmuAnimView.setOnDanmuNotifyListener(this);
        giftAnimView.initGiftAnim(this, get500CoinEndView());
        giftAnimView.setOnGiftAnimNotifyListener(this);
        getLifecycle().addObserver(giftAnimView);
        mgiftInfoChatLineView.setLiveModel(mLiveModel);
        rightFragment = new LiveRoomRightFragment();
        entrancePlayer = new SVGAEntrancePlayer();
        // commitNow attaches both child fragments right away, so rightFragment already exists when
        // setViewData's answers reach the observers.
        getChildFragmentManager().beginTransaction()
                .add(R.id.contentBannarFrame, rightFragment, "right")
                .add(R.id.entranceFrame, entrancePlayer, "entrance")
                .commitNow();
    }

    @Override
    protected void setViewData(Bundle bundle) {
        // The processor is bound to this room's chat room id; incoming group messages are routed
        // to it from onReceiveRoomGroupMsg.
        roomMessageProcess = new RoomMessageProcess(getContext(), this, mLiveModel.getChatRoomId());
        // ImEngine has one private listener slot, so this replaces any earlier listener;
        // onDestroyView clears the slot again.
        ImEngine.getInstance().setChatPrivateListener(this);
        viewModel.getRoomInfo(hostUid());
        viewModel.roomLunbo(hostUid());
        viewModel.getAllprice();
    }

    @Override
    protected void observeLiveData() {
        viewModel.getRoomInfoLiveData().observe(this, model -> {
            // Stored first, because afterGetRoomInfo and later dialogs read mRoomInfoModel.
            mRoomInfoModel = model.data;
            afterGetRoomInfo(model.data);
            // the right panel has its views by now: it asks for the room's free gift
            rightFragment.initFreeGiftData(null, mLiveModel);
        });
        viewModel.getRoomMemberLiveData().observe(this, list -> {
            if (list.data != null) {
                // A null list leaves the top bar untouched; otherwise the list size is passed as
                // both counts.
                mTopView.notifyMemberList(list.data, list.data.size(), list.data.size(), 0, false);
            }
        });
        viewModel.getFollowLiveData().observe(this, model -> {
            // Any follow answer counts as success. The button is hidden and the follow is
            // announced to the room group.
            isFollow = true;
            mTopView.setBtnFollowGone();
            ImEngine.getInstance().sendAttentionAnchor(mLiveModel.getChatRoomId(), UserInfoManager.INSTANCE.getUserIdtoString(), null);
        });
        viewModel.getBuyGiftLiveData().observe(this, bean -> {
            // The answer is dropped if the gift panel was never opened.
            if (giftFragmentDialog != null) {
                giftFragmentDialog.getBuygrabForResult(bean.getData(), bean.getGiftModel());
            }
        });
        viewModel.getRoomBannerLiveData().observe(this, banners -> {
            if (banners.data != null) {
                rightFragment.initBannerData(banners.data, hostUid());
            }
        });
        viewModel.getRedEnvelopeInfoLiveData().observe(this, model -> rightFragment.initRedEnvelopeData(model.data));
        // Stores the barrage price in App.barrageCoin, a static field shared across the whole app.
        viewModel.getPriceLiveData().observe(this, model -> App.barrageCoin = model.data.barrage);
        // The toast is skipped when the message is null or empty.
        viewModel.getFansCheckLiveData().observe(this, model -> toast(model.message));
        viewModel.getReportLiveData().observe(this, model -> toast("举报成功"));
        viewModel.getShowToastLiveData().observe(this, this::toast);
    }

    /** The room's info arrived (fans club, rank, red packets...). */
    protected void afterGetRoomInfo(RoomInfoModel roomInfoModel) {
        // The base version only fills the top bar, so overrides should call super to keep it
        // filled.
        mTopView.setRoomInfoData(roomInfoModel);
    }

    /** Asks for the room's online members (the top bar's avatars). */
    protected void getOnLineList() {
        // Called again on every userJoined, so the avatars refresh whenever someone enters.
        viewModel.getRoomMember(hostUid(), "1", "0");
    }

    public boolean isUserInRoom(String uid) {
        return mTopView.isUserInRoom(uid);
    }

    protected void toast(String msg) {
        // Skipped while the fragment is detached, because there is no context, and skipped for
        // null or empty text.
        if (getContext() != null && msg != null && !msg.isEmpty()) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    // ---- the bottom bar ----

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Anchor-only buttons go to hooks that are empty here; only subclasses give them
        // behaviour.
        if (id == R.id.btnChat) {
            showEditDialog(null);
        } else if (id == R.id.btnGift) {
            showGiftDialog(hostUid(), mLiveModel.getHost().getUsername());
        } else if (id == R.id.btnShare) {
            showShareDialog();
        } else if (id == R.id.btnRightMore) {
            // Selected means the right panel is hidden. The first tap sets selected to true and
            // then calls setVisible(false).
            v.setSelected(!v.isSelected());
            rightFragment.setVisible(!v.isSelected());
        } else if (id == R.id.btnClose) {
            if (baseRoomInterface != null) {
                // A non-forced close; the host decides what that means.
                baseRoomInterface.closeRoom(false);
            }
        } else if (id == R.id.btnBeauty) {
            clickAnchorBeauty();
        } else if (id == R.id.btnPK) {
            clickAnchorPK();
        } else if (id == R.id.btnReward) {
            clickAnchorReward();
        } else if (id == R.id.btnTools) {
            clickAnchorTools();
        } else if (id == R.id.btnEggy) {
            clickEggyGame();
        }
    }

    protected void clickAnchorBeauty() {
    }

    protected void clickAnchorPK() {
    }

    protected void clickAnchorReward() {
    }

    protected void clickAnchorTools() {
    }

    /** The smash-eggs game over the room, as the voice room opens it. */
    protected void clickEggyGame() {
        new ChatHtmlGameDialog(WebUrlConfig.INSTANCE.getSmashEggGameUrl()).show(getChildFragmentManager());
    }

    public void clickMusic() {
    }

    public void clickTuning() {
    }

    /** Where the coins of a big own gift fly to. */
    public View get500CoinEndView() {
        // Read once, in initView, so an override must return a view that already exists by then.
        return mTopView;
    }

    /** A second of broadcasting (the top bar's timer) went by. */
    public void onLiverTimeGoing(int time) {
    }

    protected void removeAnchorPKControl() {
    }

    // ---- dialogs ----

    /** The chat input; uinfoModel: a user to @ or whisper to, else null. */
    public void showEditDialog(UinfoModel uinfoModel) {
        EditMessageFragmentDialog dialog = new EditMessageFragmentDialog();
        // isNoWords is copied when the dialog opens, so a mute that arrives while the dialog is
        // open does not reach it.
        dialog.setData(mLiveModel, isNoWords, uinfoModel, mEnterModel, mRoomInfoModel);
        dialog.setOnEditContentListern(this);
        dialog.show(getChildFragmentManager());
    }

    /** The gift panel, sending to receiverId. */
    public void showGiftDialog(String receiverId, String receiverName) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The first call adds the panel into giftFrame; later calls show the hidden panel again
        // and make its gift view visible.
        if (giftFragmentDialog == null) {
            giftFragmentDialog = new GiftFragmentDialog();
            giftFragmentDialog.setOnSendGiftListern(this);
            transaction.add(R.id.giftFrame, giftFragmentDialog, "gift");
        } else {
            transaction.show(giftFragmentDialog);
            giftFragmentDialog.setGiftViewVisible(true);
        }
        // The receiver is set on every open, so the same panel can target the anchor or any other
        // user.
        giftFragmentDialog.setData(mLiveModel, receiverId, receiverName, 0, mRoomInfoModel);
        transaction.commitNow();
    }

    public void showShareDialog() {
        ShareFragmentDialog dialog = new ShareFragmentDialog();
        dialog.setData(mLiveModel);
        // The share is announced to the room group only when the dialog reports success.
        dialog.setShareSuccessedListern(() -> ImEngine.getInstance().sendShareLive(mLiveModel.getChatRoomId(),
                UserInfoManager.INSTANCE.getUserIdtoString(), null));
        dialog.show(getChildFragmentManager());
    }

    /** The card of uid in this room. */
    public void showPersonalInfo(String uid, String hostId) {
        PersonalDataFragmentDailog dialog = new PersonalDataFragmentDailog();
        // The card is scoped to this room's host uid, whichever user is shown.
        dialog.setRoomId(hostUid());
        dialog.showInfo(uid, hostId, false);
        dialog.setOnDialogNoSpeekListener(this);
        dialog.show(getChildFragmentManager());
    }

    /** A web page at the bottom of the room. */
    public void showLiveRoomWebDialog(String url) {
        // The dialog is created once; its layout is set only at creation.
        if (webDialog == null) {
            webDialog = new WebBottomFragmentDialog();
            webDialog.setLayout(R.layout.dialog_fragment_liveroom_web);
        }
        // While a page is already showing, a new URL is ignored. For example, tapping the
        // eight-hour rank while the fans card page is open shows nothing new.
        if (!webDialog.isAdded()) {
            WebTransportModel model = new WebTransportModel();
            model.url = url;
            model.agentId = hostUid();
            webDialog.setWebModel(model);
            webDialog.show(getChildFragmentManager());
        }
    }

    /** The link-mic window over the room. */
    public void showLinkMicFragment() {
        if (linkMicFragment == null) {
            linkMicFragment = new LinkMicFragment();
        }
        // Added only once, however many times it is asked for.
        if (!linkMicFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.linkMicFrame, linkMicFragment, "linkMic").commitNow();
        }
    }

    protected void removeLinkMicFragment() {
        isLinkingMic = false;
        if (linkMicFragment != null && linkMicFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(linkMicFragment).commitNow();
        }
        // Dropping the instance makes the next showLinkMicFragment start with a fresh fragment.
        linkMicFragment = null;
    }

    /** The fans club's lottie on the top bar. */
    protected void setOpenFansLottieAnim() {
        if (lottiePollen != null) {
            // This only loads the animation from assets; nothing here starts playing it.
            lottiePollen.setAnimation("json/gift.json");
        }
    }

    // ---- the top bar ----

    @Override
    public void reportAnchor() {
        viewModel.getReport(hostUid(), "举报主播", true);
    }

    @Override
    public void payAttentionTo() {
        // The answer comes back through getFollowLiveData.
        viewModel.followUser(hostUid(), "follow");
    }

    @Override
    public void clickMoreMembers() {
        NewMemberListFragmengDailog dialog = NewMemberListFragmengDailog.newInstance(hostUid());
        dialog.setListener(this, hostUid());
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void clickMember(String uid, String anchorUid) {
        showPersonalInfo(uid, anchorUid);
    }

    @Override
    public void clickAnchorHead() {
        showPersonalInfo(hostUid(), hostUid());
    }

    @Override
    public void clickGuard() {
        new RoomRankDialog(hostUid(), 1).show(getChildFragmentManager());
    }

    /** The anchors' eight-hour rank page. */
    @Override
    public void clickEightHourRank() {
        showLiveRoomWebDialog(WebUrlConfig.INSTANCE.getEightHour());
    }

    @Override
    public void clickLuckCoin() {
    }

    @Override
    public void clickSingleDog() {
        new ChatHtmlGameDialog(WebUrlConfig.INSTANCE.getSingleDogGameUrl()).show(getChildFragmentManager());
    }

    @Override
    public void clickPKTopRace(int type, String tiptitle) {
        PKTopRaceTipsDialog dialog = new PKTopRaceTipsDialog();
        dialog.setData(null, tiptitle);
        dialog.show(getChildFragmentManager());
    }

    /** The anchor's fans club: its card page. */
    @Override
    public void clickFansChat() {
        showLiveRoomWebDialog(WebUrlConfig.INSTANCE.getBuyFanCard());
    }

    @Override
    public void clickPickGoddess() {
    }

    /** The goddess's gifts of the day: the goddess reward page. */
    @Override
    public void clickToadyReward() {
        showLiveRoomWebDialog(WebUrlConfig.INSTANCE.getGoddessRewardUrl());
    }

    /** The fans club's daily sign-in. */
    @Override
    public void clickFansCheck() {
        // The answer's message is shown as a toast by the fans check observer.
        viewModel.fansSignIn(hostUid());
    }

    @Override
    public void clickRaider() {
    }

    @Override
    public void clickBaiSheng() {
    }

    // ---- gifts ----

    @Override
    public void sendGift(String userId, boolean isLiver, GiftModel giftModel, String multiNum, int is_buyCards) {
        // The answer goes back to the gift panel through getBuyGiftLiveData.
        viewModel.getBuygrab(userId, isLiver, giftModel, multiNum);
    }

    @Override
    public void afterSendGift(Boolean isLiver, GiftAnimationModel giftAnimationModel) {
        // The final true marks the animation as the user's own gift, while receiveGift passes
        // false for gifts from others.
        giftAnimView.startGiftAnim(giftAnimationModel, 1, "", true);
        // The anchor's diamond count changes only when the gift went to the anchor.
        if (isLiver) {
            mTopView.updataAnchorDiamondNum(giftAnimationModel);
        }
    }

    @Override
    public void dismissGiftDialog() {
        if (giftFragmentDialog != null && giftFragmentDialog.isAdded()) {
            // The panel is hidden, not removed, so showGiftDialog can reuse it.
            getChildFragmentManager().beginTransaction().hide(giftFragmentDialog).commitNow();
        }
    }

    // ---- chat input, user card, danmu, chat lines ----

    @Override
    public void buildMyMsg(ChatLineModel chatLineModel, String role) {
        // The user's own lines skip the hidden-user filter that addChatLine applies.
        mChatLineView.addChatLine(chatLineModel);
    }

    @Override
    public void showEditToast(String msg) {
        toast(msg);
    }

    @Override
    public void buildDanmaku(DanmakuEntity danmakuEntity) {
        danmuAnimView.addQuanzhanDanmu(false, danmakuEntity);
    }

    @Override
    public void setNoSpeek(String showid) {
        // addChatLine compares against String.valueOf(entity.userId), so the id must use the same
        // string form. Entries are never removed while this fragment lives.
        hiddenUsers.add(showid);
    }

    @Override
    public void showPrivate(UinfoModel uinfoModel) {
        showEditDialog(uinfoModel);
    }

    @Override
    public void atSomeone(UinfoModel uinfoModel) {
        showEditDialog(uinfoModel);
    }

    @Override
    public void addFollowListener() {
        // Updates only the local flag and the button; unlike the follow observer, nothing is
        // announced to the group.
        isFollow = true;
        mTopView.setBtnFollowGone();
    }

    @Override
    public void addCancelListener() {
        isFollow = false;
        mTopView.setBtnFollowVisible();
    }

    @Override
    public void removeMember(String showId) {
        mTopView.clearLeaveUserHead(showId);
    }

    @Override
    public void addSenderGift(String showId, String nickname) {
        showGiftDialog(showId, nickname);
    }

    @Override
    public void setChatLine(ChatLineModel chatLineModel) {
        // Routed through addChatLine so that hidden users stay filtered.
        addChatLine(chatLineModel);
    }

    @Override
    public void setGiftInfoChatLine(GiftInfoMsgModel chatLineModel) {
        giftMessageNotice(chatLineModel);
    }

    @Override
    public void danmuNotify(GiftInfoMsgModel model) {
        // Gift lines from the danmu view and from chat lines both end in the same hook, which the
        // subclass fills.
        giftMessageNotice(model);
    }

    /** A gift line for the gift info list (the subclass picks which to show). */
    public void giftMessageNotice(GiftInfoMsgModel giftInfoMsgModel) {
    }

    @Override
    public void onDanmuClick(DanmakuEntity entity) {
        showPersonalInfo(entity.getUserId(), hostUid());
    }

    @Override
    public void onClickImage(String uid) {
        showPersonalInfo(uid, hostUid());
    }

    @Override
    public void onClickWelcome(String type) {
        showEditDialog(null);
    }

    // ---- IM: the room group ----

    @Override
    public void onReceiveRoomGroupMsg(int msgType, String msgContent, V2TIMUserFullInfo fullInfo, String sender) {
        // Messages that arrive before setViewData creates the processor are dropped.
        if (roomMessageProcess != null) {
            roomMessageProcess.receiveRoomGroupMsg(msgType, msgContent, fullInfo, sender);
        }
    }

    @Override
    public void onReceiveRoomSystemMsg(String msg, String groupID) {
        if (roomMessageProcess != null) {
            roomMessageProcess.receiveGroupSystemMsg(msg, groupID);
        }
    }

    @Override
    public void onGroupDelete(String groupID, String desc) {
        // A deleted group is treated as the anchor going offline; desc is passed on but not used
        // further.
        anchorOffLine(desc);
    }

    @Override
    public void addChatLine(ChatLineModel entity) {
        // A null entry or one from a hidden user is dropped.
        if (entity != null && !hiddenUsers.contains(String.valueOf(entity.userId))) {
            mChatLineView.addChatLine(entity);
        }
    }

    @Override
    public void userJoined(ChatLineModel chatLineModel) {
        addChatLine(chatLineModel);
        // Every entry also re-requests the online member list.
        getOnLineList();
    }

    @Override
    public void userExit(String uid) {
        mTopView.clearLeaveUserHead(uid);
    }

    @Override
    public void receiveGift(GiftAnimationModel entity) {
        giftAnimView.startGiftAnim(entity, 1, "", false);
        // The diamond count changes for every received gift, whatever its target.
        mTopView.updataAnchorDiamondNum(entity);
    }

    @Override
    public void addQuanzhanDanmu(boolean isLocal, DanmakuEntity danmu) {
        danmuAnimView.addQuanzhanDanmu(isLocal, danmu);
    }

    @Override
    public void addDanmu(AllDanmuModel entity, DanmakuEntity danmakuEntity) {
        danmuAnimView.addDanmu(entity, danmakuEntity, UserInfoManager.INSTANCE.getUserIdtoString(), getActivity());
    }

    @Override
    public void addTopDanmu(boolean isSuper, AllWorldModel entity) {
        danmuAnimView.addTopDanmu(isSuper, entity);
    }

    @Override
    public void addRedEnvelopeDanmu(RedEnvelopeModel redEnvelope) {
        danmuAnimView.addRedEnvelopeDanmu(redEnvelope);
    }

    @Override
    public void addGoddessRewardDanmu(GoddessDanmakuModel entity) {
        danmuAnimView.addGoddessRewardDanmu(entity);
    }

    @Override
    public void addGameRewardDanmu(GameDanmakuModel danmakuModel) {
        danmuAnimView.addGameRewardDanmu(danmakuModel);
    }

    /** A VIP's entrance plays on the entrance player, which reads the room message's JSON (nickName, whichEffect). */
    @Override
    public void vipEnter(String msg) {
        // The message is parsed only to read goodnum_type; the player gets the raw JSON. A failed
        // parse, or a missing player, plays nothing.
        ChatLineModel line = JsonUtil.getInstance().fromJson(msg, ChatLineModel.class);
        if (line != null && entrancePlayer != null) {
            entrancePlayer.loadAnimation(msg, line.goodnum_type);
        }
    }

    @Override
    public void enterEffects(MsgModel msgModel) {
        giftAnimView.enterEffects(msgModel);
    }

    /** Kicked out of this room. */
    @Override
    public void kickMySelf() {
        toast("您已被踢出直播间");
        if (baseRoomInterface != null) {
            // A forced close, so the host closes the room without asking.
            baseRoomInterface.closeRoom(true);
        }
    }

    @Override
    public void adminKickUser() {
        kickMySelf();
    }

    @Override
    public void noSpeak(String msg) {
        // The message text is the muted user's id, and only a match with the current user mutes
        // this client.
        if (UserInfoManager.INSTANCE.getUserIdtoString().equals(msg)) {
            isNoWords = true;
            toast("您已经被禁言了!");
        }
    }

    @Override
    public void adminNoSpeak(String msg) {
        // Unlike noSpeak, there is no id check here: any admin mute message mutes this client.
        isNoWords = true;
        toast(msg);
    }

    @Override
    public void ackstageBan(boolean canAckstage) {
        // The flag takes the given value as is, so this message can also unmute.
        isNoWords = canAckstage;
    }

    @Override
    public void adminBan(String msg, long time) {
        // Shows the message, then force-closes the room; adminCloseRoom follows the same path.
        toast(msg);
        if (baseRoomInterface != null) {
            baseRoomInterface.closeRoom(true);
        }
    }

    @Override
    public void adminCloseRoom(String msg) {
        adminBan(msg, 0);
    }

    @Override
    public void adminBanAccount(String msg) {
        if (baseRoomInterface != null) {
            // The host's closeRoomLogin handles it; in ViewerLiveActivity it shows the reason as a
            // long toast, then force-closes.
            baseRoomInterface.closeRoomLogin(msg);
        }
    }

    @Override
    public void offLine(String msg) {
        adminBanAccount(msg);
    }

    @Override
    public void waplogin() {
        // Logging in elsewhere follows the same path as an account ban, with a fixed text.
        adminBanAccount("您的账号已在其他地方登录");
    }

    @Override
    public void anchorOffLine(String jinBo) {
        // The jinBo text is not used; the anchor is reported offline.
        anchorOnLine(false);
    }

    @Override
    public void anchorOnLine(boolean isAnchorAtHome) {
        if (onViewerFragmentListener != null) {
            // Reaches the viewer's activity, which stops or restarts the stream and toggles the
            // end notice.
            onViewerFragmentListener.isAnchorOnLine(mLiveModel, isAnchorAtHome);
        }
    }

    @Override
    public void liveMonitoring(String uid, String msg) {
        // Shown only when the warning is addressed to the current user.
        if (UserInfoManager.INSTANCE.getUserIdtoString().equals(uid)) {
            toast(msg);
        }
    }

    @Override
    public void MembersOffline(UserInfoModel entity, int level, String name, String user) {
        mTopView.clearLeaveUserHead(String.valueOf(entity.getUid()));
    }

    @Override
    public void pollenReceive(ChatLineModel chatLineModel) {
        addChatLine(chatLineModel);
    }

    @Override
    public void fansGroupCheckMsg(String msg) {
        // A failed parse yields null, which addChatLine drops.
        addChatLine(JsonUtil.getInstance().fromJson(msg, ChatLineModel.class));
    }

    @Override
    public void fansGroupPollenMsg(String msg) {
    }

    @Override
    public void beeStakeMsg(String msg) {
    }

    @Override
    public void showRedPoint(boolean msg) {
    }

    @Override
    public void reSetFreeGift(String msg) {
        // Asks the right panel to load the free gift again for this room.
        rightFragment.initFreeGiftData(null, mLiveModel);
    }

    public void eggyRewardMessage(String msg) {
    }

    @Override
    public void eggyLuckValue(String eggyLuckValue) {
    }

    @Override
    public void beeLuckValue(String beeLuckValue) {
    }

    @Override
    public void updateRoomFansNum(String msg) {
        UpdateFansNumBean bean = JsonUtil.getInstance().fromJson(msg, UpdateFansNumBean.class);
        // A failed parse leaves the fans count as it is.
        if (bean != null) {
            mTopView.updateFansNum(bean);
        }
    }

    @Override
    public void goddessRewardMessage(String msg, boolean allServer) {
    }

    @Override
    public void openPickGoddessReward(int num) {
    }

    public void goddessKissMessage(String msg) {
    }

    @Override
    public void pkTopRaceMessage(String title, String msg, int countdown) {
        mTopView.initPkRaceData(msg, countdown);
    }

    @Override
    public void startAndEndRaiderMsg(boolean isStart) {
    }

    @Override
    public void dogFinishMsg(String msg) {
    }

    public void onReceiveRestartLive(String contents) {
    }

    public void receiveAnchorTask(AnchorTaskModel anchorTask) {
    }

    @Override
    public void onReceiveAnchorPushUser(String auid, String nickname, String avatar, String message, String uid) {
    }

    @Override
    public void onReceivePushUser(String uid, String nickname, int age, String demand, String auid, String relationship) {
    }

    @Override
    public void onSanGuo(String jsonKey) {
    }

    @Override
    public void onSanGuoFloat(String nickName, int amount) {
        giftAnimView.sanGuoAnim(nickName, amount);
    }

    /** A red packet was sent in another room: a tap on the line goes there. */
    @Override
    public void onRedBagDelivery(LiveModel liveModel, String nickName, String avatar) {
        // Adds a type 10 line such as "A 在 B 的直播间发了红包", where A is the sender's name and B is the
        // other room's host.
        mChatLineView.buildMsgModle(10, nickName + " 在 " + liveModel.getHost().getUsername() + " 的直播间发了红包", nickName);
    }

    @Override
    public void receiveSportWinning(SportWinningModel sportWinning) {
    }

    @Override
    public void onCLoseRedBag() {
        // Passing null clears the red envelope shown in the right panel.
        rightFragment.initRedEnvelopeData(null);
    }

    @Override
    public void onSendRedBag(RoomInfoModel.RedPackageQueueBean entity) {
        // Sets the new flag first, then asks again for red packet info.
        rightFragment.setRedBagFlag(entity.getFlag());
        viewModel.getRedPacketInfo();
    }

    // ---- PK and link mic (group messages) ----

    public void startPKGroupMessage(String msg) {
    }

    @Override
    public void startPKAgainGroupMessage(String msg) {
    }

    @Override
    public void pKProgressGroupMessage(String msg) {
    }

    public void pKFinishGroupMessage(String msg) {
    }

    public void pKUnusualFinishGroupMessage(String msg) {
    }

    @Override
    public void pKPunishGroupMessage(String msg) {
    }

    public void onReceiveLinkMicSureToMix(String msg) {
    }

    @Override
    public void onReceiveLinkMicFinished() {
        // Link-mic finished, cancelled and mix-failed all end the same way: the link-mic window is
        // removed.
        removeLinkMicFragment();
    }

    // ---- IM: private signals (link mic, PK, coin offers) ----

    public void onReceiveLinkMicRequest(String videoChatRoomName) {
    }

    @Override
    public void onReceiveLinkMicResponse(String chatRoomName) {
    }

    @Override
    public void onReceiveLinkMicCancel() {
        removeLinkMicFragment();
    }

    @Override
    public void onReceiveLinkMicSureToMixFailed() {
        removeLinkMicFragment();
    }

    @Override
    public void receiveLiaoTaMsg(String msgID, String senderPic, String senderName) {
        // A coin offer appears only as a toast; msgID and senderPic are not used.
        toast(senderName + "向你赠送金币");
    }

    public void receiveRejectLiaoTaResponse(String nickName) {
    }

    public void receiveAcceptLiaoTaResponse(String nickName) {
    }

    @Override
    public void receiveShowGoddessRedPoint(int show) {
    }

    @Override
    public void onReceivePKRequest(String pkRoomName) {
    }

    @Override
    public void onReceivePKReject(String desc, String pkRoomId) {
    }

    @Override
    public void onReceivePKAgain(String tx) {
    }

    @Override
    public void onReceivePKCancel(int reason) {
    }

    @Override
    public void onReceivePKAccept(int pkType) {
    }

    @Override
    public void onReceivePKAgainAccept(int pkType) {
    }

    @Override
    public void onReceiveGoddessOpenMsg(int buyLeftSeconds, String goddessName) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host that implements BaseRoomInterface gets close requests from this fragment.
        if (context instanceof BaseRoomInterface) {
            baseRoomInterface = (BaseRoomInterface) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the slot stops ImEngine from calling this fragment after its views are gone.
        // The danmu and gift views are then emptied while they are still reachable.
        ImEngine.getInstance().setChatPrivateListener(null);
        danmuAnimView.removeDanmu();
        giftAnimView.clearContent();
    }
}
