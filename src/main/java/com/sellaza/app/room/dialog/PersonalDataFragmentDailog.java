/*
 * Shows a bottom-sheet profile card for one user in a live room, with actions on that user:
 * follow, mention, whisper, gift, invite and a role-based moderation menu. The caller supplies the
 * target through showInfo, setRoomId and setOnDialogNoSpeekListener before the dialog runs. init
 * then binds views and schedules a profile request 200 ms later; the result comes back through
 * PersonalDataViewModel LiveData and setUinfoData fills the card. Clicks and menu choices start
 * view-model requests, and the observers in createViewModelAndObserveLiveData react to each result
 * by updating local flags and labels, sending an IM notice through ImEngine and calling the
 * PersonalClickMoreNOSpeek listener. The fields isLoadSuss, type and the two mute flags are the
 * state that links clicks to results.
 */
package com.sellaza.app.room.dialog;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.funaction.AdapterItemCallBack;
import com.sellaza.app.room.viewmodel.PersonalDataViewModel;
import com.sellaza.app.utils.DrawableUtility;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.app.utils.UserMemberLevel;
import com.sellaza.app.view.DialogchangHeadImage;
import com.sellaza.base.widget.MarqueTextView;
import com.sellaza.app.view.SimpleWebpView;
import com.sellaza.base.activity.UserDetailActivity;
import com.quararen.base.been.UinfoModel;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;
import com.sellaza.base.env.ConstantCacha;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.Utility;
import com.sellaza.base.widget.RankLevelView;
import com.sellaza.imengine.ImEngine;
import com.quararen.ut.MainThreadHelper;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataFragmentDailog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * showId is the viewed user's id, compared with the logged-in id to tell one's own card from
     * others; type holds the follow verb, "follow" or "cancel", which setUinfoData chooses and the
     * follow observer flips.
     */
    private String showId, type;
    /**
     * Duration argument sent with a manager's room mute; the site-wide mute branch reassigns it
     * before its own request, and the field keeps that value for the rest of the dialog.
     */
    private String nospeek = "4294967295";
    private String roomid;
    /**
     * Ban length is set in the ten-minute ban branch and read again by the controlLiveSteamData
     * observer, so the request and the IM notice carry the same value.
     */
    private String endTS = "0";

    private String info = "";
    private PersonalClickMoreNOSpeek speek;
    /**
     * Mute state of the viewed user, first taken from the profile and then updated by the mute and
     * unmute observers; setMore reads these flags to show either the mute label or the unmute
     * label.
     */
    private boolean isNoWords_all, isNoWords_live;
    /**
     * Becomes true only after setUinfoData gets past its guard; until then the buttons that read
     * uinfoModel return without acting.
     */
    private boolean isLoadSuss = false;
    /**
     * Menu entries are rebuilt from App.listMore on each setMore call, so removals and relabels do
     * not pile up across openings.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Id of the room host, set by showInfo; init, clickBtnPrivate, the follow observer and the
     * mute branch compare against it directly, so it must be non-null.
     */
    private String HostUid;
    private UserMemberLevel userMemberLevel;


    private PersonalDataViewModel viewModel;
    private UinfoModel uinfoModel;
    /**
     * Lets a non-manager close the room or apply the ten-minute ban; without it those menu items
     * only show a permission toast.
     */
    private boolean mIsHostLiveFamily;
    private ObjectAnimator liaoTaAnimator;

    TextView tvGiftWallTotalNum,tvGiftWallNum1,tvGiftWallNum2,tvGiftWallNum3;
    ImageView ivGift1;
    ImageView ivGift2;
    ImageView ivGift3;
    ImageView ivFansLogo;
    ImageView ivNewLab;
    ImageView ivNewVipLab;
    TextView tvMoreClick;
    SimpleWebpView ivOpenCard;
    MarqueTextView strName;
    TextView tvSignature;
    RankLevelView tvGzLevel;
    RankLevelView tvLevel;
    LinearLayout llNum;
    LinearLayout llNumTip;
    LinearLayout llOptions;
    TextView tvFollowNum;
    TextView tvFanNum;
    TextView tvTopFanNum;
    TextView tvCity;
    TextView tvFansName;
    TextView tvFansLevel;
    TextView tvGiftNum;
    LinearLayout btnFollow;
    TextView btnHomePage;
    TextView tvFollow;
    TextView btnPrivate;
    TextView btnSend;
    ImageView headImg;
    TextView strUserid;
    ImageView ivGoodNum;
    ImageView ivFollow;
    ImageView ivGoddessIcon;

    private Button btnLiaoTa;
    private View emptyView;
    private RelativeLayout rlTopViewer;
    private AtSomeoneListern atSomeoneListern;
    private ImageView ivTopViewer;
    private ImageView ivEmptyTopViewer;


    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_personal_data;
    }

    /**
     * Room id used by the profile request, the room mute, the kick notice and the banned-state
     * notice.
     */
    public void setRoomId(String roomid) {
        this.roomid = roomid;
    }

    /**
     * Listener for actions the room screen carries out; every call site checks it for null, and
     * without it the avatar, mention, whisper and gift buttons do nothing.
     */
    public void setOnDialogNoSpeekListener(PersonalClickMoreNOSpeek speek) {
        this.speek = speek;
    }

    /**
     * Binds every view, makes this dialog the click handler and sets visibility by role, then
     * schedules the profile load. showInfo must have run first, because showId is compared
     * directly here.
     */
    @Override
    public void init() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "DINCond-Bold.otf");
        tvMoreClick = (TextView) getView().findViewById(R.id.btnMore_click);
        ivOpenCard = getView().findViewById(R.id.ivOpenCard);
        strName = (MarqueTextView) getView().findViewById(R.id.strName);
        tvSignature = (TextView) getView().findViewById(R.id.tvSignature);
        tvGzLevel = (RankLevelView) getView().findViewById(R.id.tvGzLevel);
        ivFansLogo = getView().findViewById(R.id.ivFansLogo);
        llNum = (LinearLayout) getView().findViewById(R.id.llNum);
        llNumTip = (LinearLayout) getView().findViewById(R.id.llNumTip);
        llOptions = (LinearLayout) getView().findViewById(R.id.llOptions);
        tvFollowNum = (TextView) getView().findViewById(com.qizhou.im.R.id.tvFollowNum);
        tvFanNum = (TextView) getView().findViewById(R.id.tvFanNum);
        tvTopFanNum = getView().findViewById(R.id.tvTopFanNum);
        tvCity = (TextView) getView().findViewById(R.id.tvCity);
        tvFansName = (TextView) getView().findViewById(R.id.tvFansName);
        tvFansLevel = (TextView) getView().findViewById(R.id.tvFansLevel);
        tvGiftNum = (TextView) getView().findViewById(com.qizhou.im.R.id.tvGiftNum);
        tvLevel = (RankLevelView) getView().findViewById(R.id.tvLevelLogo);
        btnFollow = (LinearLayout) getView().findViewById(com.qizhou.im.R.id.btnFollow);
        btnHomePage = getView().findViewById(R.id.btnHomePage);
        tvFollow = (TextView) getView().findViewById(R.id.tvFollow);
        ivGoddessIcon = (ImageView) getView().findViewById(R.id.ivGoddessIcon);
        btnPrivate = (TextView) getView().findViewById(R.id.btnPrivate);
        btnSend = (TextView) getView().findViewById(R.id.btnSend);
        headImg = (ImageView) getView().findViewById(com.qizhou.im.R.id.headImg);
        strUserid = (TextView) getView().findViewById(R.id.strUserid);
        ivGoodNum = (ImageView) getView().findViewById(R.id.ivGoodNum);
        ivNewLab = getView().findViewById(R.id.ivNewLab);
        ivNewVipLab = getView().findViewById(R.id.ivNewVipLab);
        ivFollow = getView().findViewById(R.id.ivFollow);
        btnLiaoTa = getView().findViewById(R.id.btnLiaoTa);
        emptyView = getView().findViewById(R.id.emptyView);
        rlTopViewer = getView().findViewById(R.id.rlTopViewer);
        ivTopViewer = getView().findViewById(R.id.ivTopViewer);
        ivEmptyTopViewer = getView().findViewById(R.id.ivEmptyTopViewer);
        ivGift1 = getView().findViewById(R.id.ivGift1);
        ivGift2 = getView().findViewById(R.id.ivGift2);
        ivGift3 = getView().findViewById(R.id.ivGift3);
        tvGiftWallNum1 = getView().findViewById(R.id.tvGiftWallNum1);
        tvGiftWallNum2 = getView().findViewById(R.id.tvGiftWallNum2);
        tvGiftWallNum3 = getView().findViewById(R.id.tvGiftWallNum3);
        tvGiftWallTotalNum = getView().findViewById(R.id.tvGiftWallTotalNum);
        headImg.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        btnFollow.setOnClickListener(this);
        tvMoreClick.setOnClickListener(this);
        btnHomePage.setOnClickListener(this);
        btnPrivate.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnLiaoTa.setOnClickListener(this);
        ivOpenCard.setOnClickListener(this);
        // The invite animation plays only on other users' cards; on one's own card ivOpenCard
        // keeps its layout visibility.
        if (!showId.equals(UserInfoManager.INSTANCE.getUserIdtoString())) {
            ivOpenCard.setVisibility(View.VISIBLE);
            ivOpenCard.loadRes(R.drawable.hongyun_invite);
            ivOpenCard.setAutoPlay(true);
            ivOpenCard.start();
        }
        userMemberLevel = new UserMemberLevel(getContext());
        tvFansLevel.setTypeface(typeface);
        setCancelable(true);
        // The more-actions button is shown to a site manager, or to the host viewing someone else;
        // the host viewing themselves and plain viewers do not get it.
        if (UserInfoManager.INSTANCE.getLoginInfo().ismanager()) {
            tvMoreClick.setVisibility(View.VISIBLE);
        } else if ((UserInfoManager.INSTANCE.getUserIdtoString().equals(HostUid)) && !showId.equals(UserInfoManager.INSTANCE.getUserIdtoString()))
            tvMoreClick.setVisibility(View.VISIBLE);
        else
            tvMoreClick.setVisibility(View.GONE);
        // The profile load runs 200 ms later through runnable; onDismiss removes the same
        // runnable, so closing within that window cancels the request.
        MainThreadHelper.postDelayed(runnable, 200L);
    }

    /**
     * Stores the target id, the host id and the family flag; this must happen before init, and
     * isHostLiveFamily widens who may close or ban the room in setMore.
     */
    public void showInfo(String show_id, String hostUid, boolean isHostLiveFamily) {
        this.showId = show_id;
        this.HostUid = hostUid;
        mIsHostLiveFamily = isHostLiveFamily;
    }

    /**
     * Sends the current verb; the result arrives through followLiveData, which flips type for the
     * next tap.
     */
    private void addFollow(String type) {
        viewModel.setFollow(type, showId);
    }


    /**
     * Opens the report choice dialog built from App.listReport.
     */
    private void Report() {
        DialogchangHeadImage dialogchangHeadImage = new DialogchangHeadImage();
        dialogchangHeadImage.DialogReport(getActivity(), new AdapterItemCallBack() {
            @Override
            public void onItemClick(String item) {

            }
        }, App.listReport);
    }

    /**
     * Fills the card from uinfoModel. It returns early and leaves isLoadSuss false when no profile
     * has arrived, the views are not bound yet or the avatar is empty.
     */
    private void setUinfoData() {
        if (uinfoModel == null || headImg == null || uinfoModel.getAvatar().isEmpty()) {
            return;
        }
        // Gift wall slots are filled right to left: entry 0 goes to slot 3, entry 1 to slot 2 and
        // entry 2 to slot 1. With two entries, slots 3 and 2 are shown and slot 1 keeps its layout
        // visibility; entries past the third are not shown.
        if (uinfoModel.getGiftWall().size()>0){
            ivGift3.setVisibility(View.VISIBLE);
            tvGiftWallNum3.setVisibility(View.VISIBLE);
            GlideHelper.loadImage(ivGift3,uinfoModel.getGiftWall().get(0).getImg());
            tvGiftWallNum3.setText("x"+uinfoModel.getGiftWall().get(0).getNum());
        }
        if (uinfoModel.getGiftWall().size()>1){
            ivGift2.setVisibility(View.VISIBLE);
            tvGiftWallNum2.setVisibility(View.VISIBLE);
            GlideHelper.loadImage(ivGift2,uinfoModel.getGiftWall().get(1).getImg());
            tvGiftWallNum2.setText("x"+uinfoModel.getGiftWall().get(1).getNum());
        }
        if (uinfoModel.getGiftWall().size()>2){
            ivGift1.setVisibility(View.VISIBLE);
            tvGiftWallNum1.setVisibility(View.VISIBLE);
            GlideHelper.loadImage(ivGift1,uinfoModel.getGiftWall().get(2).getImg());
            tvGiftWallNum1.setText("x"+uinfoModel.getGiftWall().get(2).getNum());
        }
        tvGiftWallTotalNum.setText(String.format("共点亮了%s款礼物",uinfoModel.getGiftWallTotal()));
        isNoWords_all = uinfoModel.isNoWords_all();
        isNoWords_live = uinfoModel.isNoWords_live();
        // From here on, the click handlers that check isLoadSuss can act.
        this.isLoadSuss = true;

        // Each label flag shows its view only when it equals 1; any other value hides the view.
        if (uinfoModel.getIsShowTop()==1){
            rlTopViewer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(uinfoModel.getGuardlistTop())) {
                GlideHelper.loadCircle(ivTopViewer, uinfoModel.getGuardlistTop());
            }
        }else {
            rlTopViewer.setVisibility(View.GONE);
        }
        if (uinfoModel.getNewLabel()==1){
            ivNewLab.setVisibility(View.VISIBLE);
        }else {
            ivNewLab.setVisibility(View.GONE);
        }
        if (uinfoModel.getIsnewviplabel()==1){
            ivNewVipLab.setVisibility(View.VISIBLE);
        }else {
            ivNewVipLab.setVisibility(View.GONE);
        }
        // The fan badge background is set for every level, but the fan name and level text are
        // written only for a non-zero level, so a zero level leaves the layout's text in place.
        ivFansLogo.setBackgroundResource(DrawableUtility.getCardFansLevelRes(uinfoModel.getFans_level()));
        if (uinfoModel.getFans_level()!= 0){
            tvFansName.setText(uinfoModel.getFans_name());
            tvFansLevel.setText(String.valueOf(uinfoModel.getFans_level()));
        }
        tvTopFanNum.setText("粉丝："+uinfoModel.getFans());
        tvCity.setText("城市："+uinfoModel.getCity());
        tvSignature.setText(uinfoModel.getSign());
        GlideHelper.loadCircleHead(headImg, uinfoModel.getAvatar());
        setVipLevel(uinfoModel.getVip_level());
        if (uinfoModel.getIsgoddesslabel()==1){
            ivGoddessIcon.setVisibility(View.VISIBLE);
        }else {
            ivGoddessIcon.setVisibility(View.GONE);
        }

        // Good-number types 1 to 4 each pick a badge. Other non-zero values show the view without
        // setting a new background, and zero leaves the view at its layout visibility.
        if (uinfoModel.getGoodnum_type()!= 0){
            ivGoodNum.setVisibility(View.VISIBLE);
            if (uinfoModel.getGoodnum_type()== 1){
                ivGoodNum.setBackgroundResource(R.drawable.grade_img_top1);
            }else if (uinfoModel.getGoodnum_type()== 2){
                ivGoodNum.setBackgroundResource(R.drawable.grade_img_top2);
            }else if (uinfoModel.getGoodnum_type()== 3){
                ivGoodNum.setBackgroundResource(R.drawable.grade_img_top3);
            }else if (uinfoModel.getGoodnum_type()== 4){
                ivGoodNum.setBackgroundResource(R.drawable.grade_img_top4);
            }
        }
        tvGzLevel.setLevel(""+uinfoModel.getCharm_level());
        tvLevel.setCharmLevel(""+uinfoModel.getLevel());
        strUserid.setText(String.format("ID:" +uinfoModel.getShowid()));
        strName.setText(uinfoModel.getNickname());
        // The follow state picks the verb. A followed user, or oneself, gets "cancel" with the
        // grey "already following" label; anyone else gets "follow" with the orange label and the
        // icon.
        if (uinfoModel.isMyconcern() || showId.equals(UserInfoManager.INSTANCE.getUserIdtoString())) {
            type = "cancel";
            tvFollow.setText("已关注");
            ivFollow.setVisibility(View.GONE);
            tvFollow.setTextColor(getResources().getColor(R.color.color_333333));

        } else {
            type = "follow";
            tvFollow.setText("关注");
            ivFollow.setVisibility(View.VISIBLE);
            tvFollow.setTextColor(getResources().getColor(R.color.color_FF5127));

        }
        // One's own card shows the follow, fan and gift counters in place of the option row and
        // gives btnHomePage the fans text; other users' cards get "@TA". onClick reads that text
        // to decide whether the button mentions the user.
        if (showId.equals(UserInfoManager.INSTANCE.getUserIdtoString())) {
            btnHomePage.setText("粉丝");
            llNum.setVisibility(View.VISIBLE);
            llNumTip.setVisibility(View.VISIBLE);
            llOptions.setVisibility(View.GONE);
            btnPrivate.setVisibility(View.GONE);
            tvFollowNum.setText(uinfoModel.getConcern());
            tvFanNum.setText(uinfoModel.getFans());
            tvGiftNum.setText(uinfoModel.getGive());
            tvFollow.setText("关注");
            ivFollow.setVisibility(View.VISIBLE);
        } else {
            btnHomePage.setText("@TA");
            llNum.setVisibility(View.GONE);
            llNumTip.setVisibility(View.GONE);
            llOptions.setVisibility(View.VISIBLE);
        }
        // When ConstantCacha.smallWhisper is off, the whisper button is hidden on every card.
        if (!ConstantCacha.smallWhisper) {
            btnPrivate.setVisibility(View.GONE);
        }

    }

    private void setVipLevel(String vipLevel) {
        tvGzLevel.setLevel(vipLevel);
    }

    /**
     * Requests the profile of showId in roomid, and the answer comes back through
     * uinfoModelLiveData. It relies on createViewModelAndObserveLiveData having created viewModel
     * before it runs.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            viewModel.getUinfo(showId, roomid);
        }
    };

    /**
     * Blacklists the viewed user in the host's room; a success reaches the kickPeopleOutData
     * observer, which sends the kick notice.
     */
    private void kickPeopleOut() {
        viewModel.kickPeopleOut(HostUid, 1, 1, 1, showId);

    }

    /**
     * Sends an invite message to the viewed user carrying the coin value from the server response;
     * the send callbacks take no action.
     */
    private void sendLiaoTaIM(String coin){
        ImEngine.getInstance().sendInviteRequest(300001,showId,coin, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }
    /**
     * Builds the moderation menu for the viewer's role and the target's current state, then shows
     * it and dispatches the chosen label. Example: a manager viewing a guest who is not the host
     * starts from App.listMore and loses the room mute, blacklist and ten-minute ban entries; if
     * isNoWords_all is true, the site-wide unmute label replaces the site-wide mute label.
     */
    private void setMore() {
        list.clear();
        list.addAll(App.listMore);
        if (UserInfoManager.INSTANCE.getLoginInfo().getIsmanager()) {
            list.remove("禁言");
            list.remove("加入黑名单");
            if (!showId.equals(HostUid)) {
                list.remove("关闭直播间10分钟");
            }
        } else {
            list.remove("全站禁言");
            list.remove("封号");
            list.remove("关闭直播间10分钟");
        }
        // For the room mute, site-wide mute and room manager pairs, each entry is swapped for its
        // opposite when the current state says the action already holds, and swapped back
        // otherwise, so the menu offers the action that changes state.
        for (int i = 0; i < list.size(); i++) {
            if (isNoWords_live) {
                if (list.get(i).equals("禁言"))
                    list.set(i, "解除房间内禁言");
            } else {
                if (list.get(i).equals("解除房间内禁言"))
                    list.set(i, "禁言");
            }
            if (isNoWords_all) {
                if (list.get(i).equals("全站禁言"))
                    list.set(i, "解除全站禁言");
            } else {
                if (list.get(i).equals("解除全站禁言"))
                    list.set(i, "全站禁言");
            }

            // uinfoModel is loaded here, because btnMore reaches setMore only after isLoadSuss is
            // set.
            if (uinfoModel.isLiveManage()) {
                if (list.get(i).equals("设为房管"))
                    list.set(i, "解除房管");
            } else {
                if (list.get(i).equals("解除房管"))
                    list.set(i, "设为房管");
            }
        }

        DialogchangHeadImage dialogchangHeadImage = new DialogchangHeadImage();
        dialogchangHeadImage.DialogReport1(getActivity(), new AdapterItemCallBack() {
            @Override
            public void onItemClick(String item) {
                // Dispatch matches the exact label text, so any change to the wording in
                // App.listMore or in the relabel loop must be repeated here; a label that does not
                // match does nothing.
                switch (item) {
                    case "关闭直播间":
                        if (UserInfoManager.INSTANCE.getLoginInfo().ismanager() || mIsHostLiveFamily) {
                            ImEngine.getInstance().sendAdministratorCloseRoom(showId, uinfoModel.getNickname(), uinfoModel.getAvatar(), null);
                        } else {
                            ToastUtils.showToast(getContext(), "请确认权限");
                        }
                        break;
                    case "关闭直播间10分钟":
                        if (UserInfoManager.INSTANCE.getLoginInfo().ismanager() || mIsHostLiveFamily) {
                            DialogchangHeadImage dialogchangHeadImage = new DialogchangHeadImage();
                            // 60 * 10 gives "600"; endTS keeps it so that the controlLiveSteamData
                            // observer sends the same value in its notice.
                            endTS = String.valueOf(60 * 10);
                            info = "禁播成功";
                            viewModel.setControlLiveSteam(UserInfoManager.INSTANCE.getUserIdtoString(), showId, endTS);
                        } else {
                            ToastUtils.showToast(getContext(), "请确认权限");
                        }
                        break;
                    case "加入黑名单":
                        kickPeopleOut();
                        break;
                    case "不看TA发言(重置房间后无效)":
                        if (speek != null)
                            speek.setNoSpeek(showId);
                        break;
                    case "解除房间内禁言":
                        // Managers unmute through setNospeak with the "oneroom" scope and "0";
                        // other users go through setNospeaking with arguments 2, 2. The return
                        // leaves onItemClick at once, which has the same effect as break.
                        if (UserInfoManager.INSTANCE.getLoginInfo().ismanager()) {
                            viewModel.setNospeak(showId, UserInfoManager.INSTANCE.getUserIdtoString(), roomid, "oneroom", "0");
                            return;
                        }
                        viewModel.setNospeaking(HostUid, 1, 2, 2, showId);
                        break;
                    case "全站禁言":
                        if (UserInfoManager.INSTANCE.getLoginInfo().ismanager()) {
                            // Site-wide mute first assigns nospeek and then sends it as the
                            // duration.
                            nospeek = "4294967296";
                            viewModel.setNospeak(showId, UserInfoManager.INSTANCE.getUserIdtoString(), "", "globalset", nospeek);
                        } else {
                            ToastUtils.showToast(getContext(), "请确认权限");
                        }
                        break;
                    case "解除全站禁言":
                        viewModel.setNospeak(showId, UserInfoManager.INSTANCE.getUserIdtoString(), "", "cancelglobal", "0");
                        break;
                    case "禁言":
                        // Managers mute in the room directly. For everyone else, a vip level above
                        // 10 stops the mute with a toast: "12" is refused, while "5" calls
                        // setNospeaking with arguments 2, 1. Integer.valueOf throws
                        // NumberFormatException on a non-numeric level.
                        if (UserInfoManager.INSTANCE.getLoginInfo().ismanager()) {
                            viewModel.setNospeak(showId, UserInfoManager.INSTANCE.getUserIdtoString(), roomid, "oneroom", nospeek);
                            return;
                        }
                        int vip_level = Integer.valueOf(uinfoModel.getVip_level());
                        if (HostUid.equals(UserInfoManager.INSTANCE.getUserIdtoString()) && vip_level > 10) {
                            ToastUtils.showToast(getContext(), "高级别贵族无法操作。");
                        } else {
                            if (vip_level > 10) {
                                ToastUtils.showToast(getContext(), "高级别贵族无法操作。");
                                return;
                            }
                            viewModel.setNospeaking(HostUid, 1, 2, 1, showId);
                        }
                        break;
                    case "封号":
                        if (UserInfoManager.INSTANCE.getLoginInfo().ismanager()) {
                            viewModel.setnologin(UserInfoManager.INSTANCE.getUserIdtoString(), showId);
                        } else {
                            ToastUtils.showToast(getContext(), "请确认权限");
                        }
                        break;
                    case "举报":
                        // Reporting needs a loaded profile and another user; trying to report
                        // oneself only shows a toast.
                        if (!isLoadSuss)
                            return;
                        if (showId != null) {
                            if (!showId.equals(UserInfoManager.INSTANCE.getUserIdtoString())) {
                                //举报
                                Report();
                            } else {
                                ToastUtils.showToast(getContext(), "不能对自己操作");
                            }
                        }
                        break;
                    case "将该用户移出房间":
                        // Only managers can remove a user from here; for anyone else this case
                        // ends without a request.
                        if (!UserInfoManager.INSTANCE.getLoginInfo().ismanager())
                            break;
                        viewModel.kickPeopleOut(HostUid, 1, 1, 1, showId);
                        break;
                    // groupadmin type 1 grants room manager rights and type 2 removes them;
                    // groupadminData returns the same code.
                    case "设为房管":
                        groupadmin(showId, 1);
                        break;
                    case "解除房管":
                        groupadmin(showId, 2);
                        break;
                    case "取消":
                        break;


                }
            }
        }, list);
    }

    /**
     * Sends the room manager change with the logged-in user as the operator and the given uid as
     * the target.
     */
    public void groupadmin(String uid, int type) {
        viewModel.groupadmin(UserInfoManager.INSTANCE.getUserIdtoString(), uid, type, 1);
    }

    /**
     * Routes clicks by view id. Most actions need isLoadSuss, and those aimed at a user refuse to
     * act on oneself and show a toast instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emptyView:
                dismiss();
                break;
            // An avatar tap opens UserDetailActivity with showId under "userinfo" and intentData
            // 1, then closes the card; it needs both a loaded profile and a listener.
            case com.qizhou.im.R.id.headImg:
                //个人详情页面
                if (!isLoadSuss)
                    return;

                if (uinfoModel == null || speek == null)
                    return;
                Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("intentData", 1);
                bundle.putSerializable("userinfo", showId);
                intent.putExtras(bundle);
                startActivity(intent);

                dismiss();
                break;
            case com.qizhou.im.R.id.btnFollow:
                // Follow needs a chosen verb and another user, so tapping the button on one's own
                // card does nothing.
                if (!TextUtils.isEmpty(type) && showId != null && !showId.equals(UserInfoManager.INSTANCE.getUserIdtoString())) {
                    addFollow(type);
                }
                break;
            case R.id.btnMore_click:
                if (!isLoadSuss)
                    return;
                if (showId != null) {
                    if (showId.equals(UserInfoManager.INSTANCE.getUserIdtoString())) {
                        ToastUtils.showToast(getContext(), "不能对自己操作");
                        break;
                    } else {
                        // A site manager cannot be targeted: the menu is not built when the viewed
                        // profile belongs to a manager.
                        if (uinfoModel.isIsmanager()) {
                            ToastUtils.showToast(getContext(), "不能对超管操作");
                            return;
                        }
                        setMore();
                    }
                }
                break;
            case R.id.btnHomePage:
                if (!isLoadSuss)
                    return;
                // The button's text decides its mode, and only the "@TA" text mentions the user.
                // AtSomeoneListern is called before the self and listener checks.
                if (btnHomePage.getText().toString().equals("@TA")) {
                    if (atSomeoneListern != null) {
                        atSomeoneListern.atSomeone();
                    }
                    if (showId != null) {
                        if (showId.equals(UserInfoManager.INSTANCE.getUserIdtoString())) {
                            ToastUtils.showToast(getContext(), "不能对自己操作");
                            break;
                        } else if (speek != null) {
                            uinfoModel.setType("someone");
                            uinfoModel.setShowId(showId);
                            speek.atSomeone(uinfoModel);
                            dismiss();
                        }
                    }
                }
                break;
            case R.id.btnPrivate:
                clickBtnPrivate();
                break;
            case R.id.btnSend:
                if (!isLoadSuss)
                    return;
                if (speek != null && showId != null) {
                    if (!showId.equals(UserInfoManager.INSTANCE.getUserIdtoString())) {
                        speek.addSenderGift(showId, uinfoModel.getNickname());
                        dismiss();
                    } else {
                        ToastUtils.showToast(getContext(), "不能对自己操作");
                    }
                }
                break;
            // The chat invite and card invite requests go out only when
            // Utility.isFastDoubleClick(false) returns true; the chat invite's IM message is sent
            // later by the liaoTaLiveData observer.
            case R.id.btnLiaoTa:
                if (Utility.isFastDoubleClick(false)) {
                    viewModel.isCanSendCoin(HostUid, showId);
                }
                break;
            case R.id.ivOpenCard:
                if (Utility.isFastDoubleClick(false)){
                    viewModel.inviteGoddessCard(showId,"1");
                }
                break;
        }
    }

    /**
     * Opens a whisper to another user through the listener, marking the model as "whisper". When
     * the viewer is the host, canWisper is also set true; in both cases the dialog then closes.
     */
    private void clickBtnPrivate() {
        if (!isLoadSuss)
            return;
        if (showId != null && speek != null) {
            if (showId.equals(UserInfoManager.INSTANCE.getUserIdtoString())) {
                ToastUtils.showToast(getContext(), "不能对自己操作");
                return;
            }

            if(HostUid.equals(UserInfoManager.INSTANCE.getUserIdtoString())) {
                uinfoModel.setType("whisper");
                uinfoModel.setShowId(showId);
                uinfoModel.setCanWisper(true);
                speek.showPrivate(uinfoModel);
                dismiss();
                return;
            } else {
                uinfoModel.setType("whisper");
                uinfoModel.setShowId(showId);
                speek.showPrivate(uinfoModel);
                dismiss();
            }
        }
    }

    public void setAtSomeoneListern(AtSomeoneListern atSomeoneListern) {
        this.atSomeoneListern = atSomeoneListern;
    }

    /**
     * Callbacks to the room screen: hide a user's messages, whisper, mention, host follow changes,
     * member removal and gift sending. addFollowListener and addCancelListener fire only when the
     * viewed user is the host.
     */
    public interface PersonalClickMoreNOSpeek {
        void setNoSpeek(String showid);

        void showPrivate(UinfoModel uinfoModel);

        void atSomeone(UinfoModel uinfoModel);

        void addFollowListener();

        void addCancelListener();

        void removeMember(String showId);

        void addSenderGift(String showId,String nickname);
    }

    public interface AtSomeoneListern {
        void atSomeone();
    }
    /**
     * Creates the view model and registers one observer per request, each bound to this fragment's
     * lifecycle. Each observer updates local flags or labels and may send an IM notice or close
     * the dialog.
     */
    @Override
    public void createViewModelAndObserveLiveData() {
        viewModel = ViewModelProviders.of(this).get(PersonalDataViewModel.class);
        viewModel.uinfoModelLiveData.observe(this,(uinfoModel) -> {
            this.uinfoModel = uinfoModel;
            setUinfoData();
        });
        viewModel.followLiveData.observe(this, (cancelAndFollowModel) -> {
            // The response body is not read; type alone tells whether this result was a follow or
            // an unfollow. Type then flips, so the next tap sends the opposite verb.
            if (type.equals("follow")) {
                if (HostUid.equals(showId)) {
                    if (speek != null)
                        speek.addFollowListener();
                }
                type = "cancel";
                uinfoModel.setMyconcern(false);
                ToastUtils.showToast(getActivity(), "关注成功!");
                tvFollow.setText("已关注");
                ivFollow.setVisibility(View.GONE);
                tvFollow.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                if (HostUid.equals(showId)) {
                    if (speek != null)
                        speek.addCancelListener();
                }
                type = "follow";
                uinfoModel.setMyconcern(true);
                ToastUtils.showToast(getActivity(), "已取消关注!");
                tvFollow.setText("关注");
                ivFollow.setVisibility(View.VISIBLE);
                tvFollow.setTextColor(getResources().getColor(R.color.color_FF5127));
            }

        });
        // After a kick succeeds, the kick notice goes to the room and the listener is told to drop
        // the member right away, without waiting for the IM callback.
        viewModel.kickPeopleOutData.observe(this,(s) -> {
            ImEngine.getInstance().sendAdministratorkickingPlayer(roomid, showId, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    Log.d("sendAdm",code+" "+desc);
                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    ToastUtils.showToast(getActivity(),"踢人成功");
                }

                @Override
                public void onProgress(int progress) {

                }
            });
            if (speek != null)
                speek.removeMember(showId);
        });
        // After a room mute result, the user is marked muted, the banned-state notice is posted,
        // the shutup message is sent and the card closes.
        viewModel.noSpeakTypeLiveData.observe(this,(noSpeakTypeModel)-> {
            setNospeek(showId,true);
            isNoWords_live = true;
            ImEngine.getInstance().sendAdministratorShutup(showId, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    ToastUtils.showToast(getActivity(),"禁言成功");
                }

                @Override
                public void onProgress(int progress) {

                }
            });

            dismiss();
        });
        // This mute path updates the flag and posts the banned-state notice but keeps the card
        // open and sends no shutup message.
        viewModel.nospeakingData.observe(this,(noSpeakTypeModel)-> {
            isNoWords_live = true;
            setNospeek(showId,true);
            ToastUtils.showToast(getActivity(), "禁言成功");
        });
        viewModel.noSpeakAllData.observe(this,(s)-> {
            isNoWords_all = true;
            ToastUtils.showToast(getActivity(), "禁言成功");
        });
        // After an account ban result, the seal notice is sent and the card closes without waiting
        // for delivery.
        viewModel.noLoginLiveData.observe(this,(s)-> {
            ImEngine.getInstance().sendAdministratorSealNumber(showId, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    ToastUtils.showToast(getActivity(), "封号成功");
                }

                @Override
                public void onProgress(int progress) {

                }
            });
            dismiss();
        });

        // The toast checks getActivity because dismiss runs right after the send call, so the
        // callback can arrive after the card is gone.
        viewModel.controlLiveSteamData.observe(this, (controlLiveSteamModel) -> {
            ImEngine.getInstance().sendAdministratoBanned(showId, endTS, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    if (getActivity() != null) {
                        ToastUtils.showToast(getActivity(), "禁播成功");
                    }
                }

                @Override
                public void onProgress(int progress) {

                }
            });
            dismiss();
        });

        // The unmute observers clear the matching flag; the room ones also post a banned-state
        // notice with false, while the site-wide one only changes the flag.
        viewModel.removeNoSpeakTypeLiveData.observe(this,(s)-> {
            isNoWords_live = false;
            setNospeek(showId,false);
            ToastUtils.showToast(getActivity(), "解禁成功");
        });
        viewModel.removeNoSpeakAllData.observe(this,(s)-> {
            isNoWords_all = false;
            ToastUtils.showToast(getActivity(), "解禁成功");
        });
        viewModel.removeNospeakingData.observe(this,(s)-> {
            isNoWords_live = false;
            setNospeek(showId,false);
            ToastUtils.showToast(getActivity(), "解禁成功");
        });

        // Code "1" marks the user as a room manager and "2" removes that mark; any other value is
        // ignored.
        viewModel.groupadminData.observe(this,(s)-> {
            if (s.equals("1")) {
                uinfoModel.setLiveManage(true);
                ToastUtils.showToast(getActivity(), "设置成功");
            } else if (s.equals("2")) {
                uinfoModel.setLiveManage(false);
                ToastUtils.showToast(getActivity(), "解除成功");
            }

        });


        // Only a non-null response with code 200 leads to the invite message.
        viewModel.liaoTaLiveData.observe(this,(coinMode)-> {

            if (coinMode != null&&coinMode.code==200) {
                ToastUtils.showToast(getActivity(), "发送成功");
                sendLiaoTaIM(coinMode.data.getCoin());
            }
        });

    }

    /**
     * Posts the room's banned-state notice for showId with the user's nickname, but only while the
     * dialog is attached to an activity; uinfoModel must be loaded because its nickname is read.
     */
    private void setNospeek(String showId,boolean isNospeek) {
        if (getActivity() != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", showId);
                jsonObject.put("isNoSpeek", isNospeek ? 1 : 0);
                ImEngine.getInstance().sendBannedPost(roomid, showId, isNospeek,uinfoModel.getNickname(),null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Stops a profile load that has not run yet and cancels the animator if one is set, so nothing
     * acts on the dialog after it closes.
     */
    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        MainThreadHelper.removeCallbacks(runnable);
        if (liaoTaAnimator != null) {
            liaoTaAnimator.cancel();
            liaoTaAnimator = null;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Applies the bottom gravity and the slide animation on each start, after the base class has
     * set up the window.
     */
    @Override
    public void onStart() {
        super.onStart();
        applyGravityStyle(GravityEnum.Bottom);
        setAnimationStyle(R.style.BottomDialogAnimation);
    }


}
