/*
 * A header bar for a live room. It shows the host's avatar, ID and name, the follow and report
 * buttons, the elapsed live time, a horizontal row of online members, the diamond count, several
 * ranks, the fan group, a PK race countdown and animated icons. Taps are forwarded to an
 * OnTopViewClickListener. Callers push data in through initData (which must come before anything
 * that reads mLiveModel), setRoomInfoData, notifyMemberList and updataAnchorDiamondNum. When
 * registered as a lifecycle observer, the ON_DESTROY handler stops the chronometer, the looping
 * animator and the countdown timer.
 */
package com.sellaza.app.room.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.room.adapter.MemberOnlineAdapter;
import com.sellaza.app.utils.DebugLogs;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.base.widget.MarqueTextView;
import com.sellaza.app.view.SimpleWebpView;
import com.sellaza.base.RoomInfoModel;
import com.sellaza.base.bean.GiftAnimationModel;
import com.sellaza.base.bean.GoddessModel;
import com.sellaza.base.bean.MemberModel;
import com.sellaza.base.bean.UpdateFansNumBean;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.base.helper.UserInfoManager;
import com.quararen.ut.MainThreadHelper;
import com.quararen.ut.TimeUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomTopView extends RelativeLayout implements LifecycleObserver, View.OnClickListener {
    private LiveModel mLiveModel;
    private Button btnFollow;
    private OnTopViewClickListener mListener;
    private ImageView headImg;
    private RecyclerView onlineRecycler;
    /**
     * Backing list for the online-members row. The item click handler indexes into it by adapter
     * position, so it is cleared and refilled in place and never reassigned after the adapter is
     * built.
     */
    private List<MemberModel> mMemberList = new ArrayList<>();
    private MarqueTextView adminUserName;
    private MemberOnlineAdapter onlineAdapter;
    private Button btnMoreOnline;
    private TextView tvMyDiamond;
    private LinearLayout llMyDiamond;
    private Chronometer chronometer;
    private LinearLayout llRank;
    private TextView tvRank;
    /**
     * Follow state from the three-argument initData. The two-argument overload leaves the previous
     * value (false at first), and setData reads it to decide whether the follow button shows.
     */
    private boolean mIsFollow;
    private TextView btnLiveReport;
    private OnTimeTickListener mOnTimeTickListener;
    private TextView hostId;
    private ObjectAnimator moreAnimator;
    private TextView tvHotTop;
    private TextView tvEightHour;
    private TextView tvPKTop;
    private TextView tvFansChat;
    private ImageView ivLiveTag;
    private TextView tvTodayReward;
    private ImageView ivTopMore;
    private FrameLayout flPKRace;
    private TextView tvPKRaceTime;
    private ImageView ivTodayReward;
    private CountDownTimer pKRaceCountDownTimer;
    private TextView tvFansCheck;
    private FrameLayout flTodayReward;
    private LottieAnimationView ivRaider;
    private RelativeLayout rlIcons;
    private ImageView ivFistPollenTip;
    private SimpleWebpView webpBaiSheng;

    /**
     * Remembers the last setWebpBaiSheng choice, so setTodayRewardViewVisible can show that view
     * again only when it was meant to be on.
     */
    private boolean isWebpBaiShengVisible = false;

    private boolean isShowPKRace = false;//默认不展示
    /**
     * Tip text passed to clickPKTopRace when the PK race frame is tapped; set by initPkRaceData.
     */
    private String pkRaceTipStr = "";


    private boolean isStop = false;
    /**
     * Running luck-coin total as a decimal string. setData sets it from the live model, and
     * updataAnchorDiamondNum adds price times amount for cid 1 gifts.
     */
    private String luckCoinStr = "0";

    /**
     * One callback per tappable control, dispatched from onClick and the member row; every call is
     * skipped while no listener is set.
     */
    public interface OnTopViewClickListener {
        void reportAnchor();

        void payAttentionTo();

        void clickMoreMembers();

        void clickMember(String uid, String anchorUid);

        void clickAnchorHead();

        void clickGuard();

        void clickLuckCoin();

        void clickSingleDog();

        void clickEightHourRank();//8小时主播排行榜

        /**
         * This class always passes type 2 along with the stored PK race tip string.
         */
        void clickPKTopRace(int type, String tiptitle);//PK头部数据榜

        void clickFansChat();

        void clickPickGoddess();

        void clickToadyReward();//女神每日礼物个数 的点击

        void clickFansCheck();

        void clickRaider();

        void clickBaiSheng();
    }


    public LiveRoomTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without a parent and attached with addView at the end of the
        // constructor, so all views are looked up on rootView rather than on this.
        View rootView = inflate(getContext(), R.layout.live_room_headview, null);
        chronometer = rootView.findViewById(R.id.liveTime);
        btnFollow = rootView.findViewById(com.qizhou.im.R.id.btnFollow);
        headImg = rootView.findViewById(com.qizhou.im.R.id.headImg);
        onlineRecycler = rootView.findViewById(R.id.grid_online);
        btnMoreOnline = rootView.findViewById(R.id.btn_online);
        adminUserName = rootView.findViewById(R.id.adminUserName);
        tvMyDiamond = rootView.findViewById(R.id.tvMyDiamond);
        llMyDiamond = rootView.findViewById(R.id.llMyDiamond);
        llRank = rootView.findViewById(R.id.llRank);
        btnLiveReport = rootView.findViewById(R.id.btnLiveReport);
        hostId = rootView.findViewById(R.id.hostId);
        tvHotTop = rootView.findViewById(R.id.tvHotTop);
        tvRank = rootView.findViewById(R.id.tvRank);
        tvEightHour = rootView.findViewById(R.id.tvEightHour);
        tvPKTop = rootView.findViewById(R.id.tvPKTop);
        tvFansChat = rootView.findViewById(R.id.tvFansChat);
        ivLiveTag = rootView.findViewById(R.id.ivLiveTag);
        tvTodayReward = rootView.findViewById(R.id.tvTodayReward);
        ivTopMore = rootView.findViewById(R.id.ivTopMore);
        flPKRace = rootView.findViewById(R.id.flPKRace);
        tvPKRaceTime = rootView.findViewById(R.id.tvPKRaceTime);
        ivTodayReward = rootView.findViewById(R.id.ivTodayReward);
        tvFansCheck = rootView.findViewById(R.id.tvFansCheck);
        flTodayReward = rootView.findViewById(R.id.flTodayReward);
        rlIcons = rootView.findViewById(R.id.rlIcons);
        ivFistPollenTip = rootView.findViewById(R.id.ivFistPollenTip);
        ivRaider = rootView.findViewById(R.id.ivRaider);
        webpBaiSheng = rootView.findViewById(R.id.webpBaiSheng);

        btnFollow.setOnClickListener(this);
        btnMoreOnline.setOnClickListener(this);
        llMyDiamond.setOnClickListener(this);
        llRank.setOnClickListener(this);
        btnLiveReport.setOnClickListener(this);
        headImg.setOnClickListener(this);
        tvFansChat.setOnClickListener(this);
        tvPKTop.setOnClickListener(this);
        tvEightHour.setOnClickListener(this);
        ivTopMore.setOnClickListener(this);
        flPKRace.setOnClickListener(this);
        ivTodayReward.setOnClickListener(this);
        tvFansCheck.setOnClickListener(this);
        ivRaider.setOnClickListener(this);
        webpBaiSheng.setOnClickListener(this);

        // The "more" toggle starts collapsed, so setTopIconMore hides the PK race frame and the
        // raider icon until the user expands it.
        ivTopMore.setSelected(false);
        setTopIconMore();
        setCameraDistance();
        // The font is loaded from the app's assets and is only applied to the today-reward
        // counter.
        Typeface mTypeface = Typeface.createFromAsset(getContext().getAssets(), "Impact.ttf");
//        设置字体
        tvTodayReward.setTypeface(mTypeface);

        moreAnimator();
        timeGoing();
        setMemberRecyclerView();
        this.addView(rootView);
    }


    /**
     * Turns the chronometer's displayed text back into seconds by its length. For example,
     * "1:02:03" (7 chars) gives 3600 + 120 + 3 = 3723, "05:30" (5 chars) gives 300 + 30 = 330, and
     * any other length gives 0.
     */
    private int getChronometerSeconds(Chronometer cmt) {

        String string = cmt.getText().toString();
        if (string.length() >= 7) {//超过60分钟,格式 HH:MM:SS
            String[] split = string.split(":");
            int i = Integer.parseInt(split[0]) * 60 * 60;
            int i1 = Integer.parseInt(split[1]) * 60;
            int i2 = Integer.parseInt(split[2]);
            int time = i + i1 + i2;
            return time;
        } else if (string.length() == 5) {//不超过60分钟，格式mm:ss
            String[] split = string.split(":");
            int i = Integer.parseInt(split[0]) * 60;
            int i2 = Integer.parseInt(split[1]);
            int time = i + i2;
            return time;
        } else {
            return 0;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        DebugLogs.d("ON_CREATE");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        DebugLogs.d("ON_RESUME");

    }

    /**
     * Runs only if this view has been added as an observer to a Lifecycle. It stops the work that
     * would otherwise keep ticking after the screen is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        chronometer.stop();
        if (moreAnimator != null) {
            moreAnimator.cancel();
        }
        if (pKRaceCountDownTimer != null) {
            pKRaceCountDownTimer.cancel();
            pKRaceCountDownTimer = null;
        }
        DebugLogs.d("ON_DESTROY");
    }


    private void moreAnimator() {
        // The keyframes -10, 0, 10, 0, -10 px start and end at the same offset, so the infinite
        // repeat sways the more icon back and forth without a jump.
        moreAnimator = ObjectAnimator.ofFloat(ivTopMore, "translationX", -10f, 0, 10f, 0, -10f);
        moreAnimator.setDuration(1200);
        moreAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        moreAnimator.setInterpolator(new LinearInterpolator());
        moreAnimator.start();

    }

    /**
     * Scales a fixed distance by screen density, e.g. 16000 × 3.0 = 48000 on a density-3 screen,
     * so 3D rotations of these four views keep the same perspective across screens.
     */
    private void setCameraDistance() {
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        tvHotTop.setCameraDistance(scale);
        tvEightHour.setCameraDistance(scale);
        tvPKTop.setCameraDistance(scale);
        llMyDiamond.setCameraDistance(scale);
    }


    /**
     * Requires mLiveModel to be set, which both initData overloads do first. Mute mode hides the
     * name, follow and report controls; otherwise the follow button follows mIsFollow. Host info,
     * diamonds and the goddess price are filled in both cases.
     */
    private void setData(boolean isMute) {
        if (isMute) {
            adminUserName.setVisibility(GONE);
            btnFollow.setVisibility(GONE);
            btnLiveReport.setVisibility(GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = chronometer.getLayoutParams();
            layoutParams.width = 0;
            chronometer.setLayoutParams(layoutParams);

            adminUserName.setVisibility(VISIBLE);
            btnLiveReport.setVisibility(VISIBLE);
            if (mIsFollow) {
                btnFollow.setVisibility(GONE);
                btnFollow.setEnabled(false);
            } else {
                btnFollow.setVisibility(VISIBLE);
                btnFollow.setEnabled(true);
            }
        }
        luckCoinStr = mLiveModel.getLuckcoin();
        GlideHelper.loadCircleHead(headImg, mLiveModel.getHost().getAvatar());
        hostId.setText(String.format("ID%s", mLiveModel.getHost().getShowid()));
        adminUserName.setText(mLiveModel.getHost().getUsername());

        tvMyDiamond.setText(mLiveModel.getAccumulatePoints());
        notifyGoddeddData(mLiveModel.getGoddessModel());
    }

    //设置粉丝榜
    private void setFansChatInfo(String fansName, int fansNum) {
        tvFansChat.setText(fansName + " " + fansNum);
    }


    /**
     * 如果参加开播签到，设置签到排名，否则，不显示排名
     */

    private void setFansCheckData(RoomInfoModel data) {
        // A rank of 0 means no check-in, so the label stays hidden. Any other rank shows it, and a
        // main-thread post hides it again 5000 ms later.
        if (data.getSign_rank() == 0) { //不显示签到排名
            tvFansCheck.setVisibility(GONE);
        } else {
            tvFansCheck.setVisibility(VISIBLE);
            MainThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvFansCheck.setVisibility(GONE);
                }
            }, 5000);
        }

    }

    private void setMemberRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        onlineRecycler.setLayoutManager(linearLayoutManager);
        onlineAdapter = new MemberOnlineAdapter(getContext(), R.layout.item_member_list, mMemberList);
        onlineRecycler.setAdapter(onlineAdapter);
        onlineAdapter.notifyDataSetChanged();
        onlineAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position is checked because the adapter can report a negative position.
                // mLiveModel is checked because the host uid comes from it, and it is null before
                // initData.
                if (mListener != null && mLiveModel != null && position >= 0) {
                    mListener.clickMember(mMemberList.get(position).getUid(), mLiveModel.getHost().getUid());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * The server value is in seconds and is converted for the timer, e.g. 90 becomes 90000 ms.
     * Zero or below hides the frame and marks the race as not shown.
     */
    private void setPkRaceData(int pkRacetime) {
        if (pkRacetime > 0) {
            isShowPKRace = true;
            flPKRace.setVisibility(VISIBLE);
            startCountTime(pkRacetime * 1000);//主播PK时间 单位s ,需要转为ms
        } else {
            isShowPKRace = false;
            flPKRace.setVisibility(GONE);
        }
    }

    /**
     * Expanded state is kept in ivTopMore's selected flag. Expanding shows the raider icon and
     * brings back the PK frame only when a race is active; collapsing hides both.
     */
    private void setTopIconMore() {
        if (ivTopMore.isSelected()) {
            ivRaider.setVisibility(VISIBLE);

            if (isShowPKRace) {
                flPKRace.setVisibility(VISIBLE);
            }
        } else {
            flPKRace.setVisibility(GONE);
            ivRaider.setVisibility(GONE);
        }
    }

    public void setSingleDogVisible(boolean isSingleDogVisible) {

    }

    public void stop() {
        isStop = true;
    }


    public void setPKRaceVisible(boolean isShow) {
        this.isShowPKRace = isShow;
        if (flPKRace != null) {
            flPKRace.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 0 means unranked and shows a fixed label; otherwise the rank number is put into the ranked
     * label.
     */
    public void setTopRacePK(int topRace) {
        if (tvPKTop != null) {
            if (topRace == 0) {
                tvPKTop.setText("未上榜");
            } else {
                tvPKTop.setText(String.format("第%s名", topRace));
            }
        }
    }

    private void timeGoing() {
        chronometer.start();
        // On each chronometer tick, the displayed text is converted to seconds through
        // getChronometerSeconds and forwarded to the time-tick listener, if one is set.
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if (mOnTimeTickListener != null) {
                    mOnTimeTickListener.timeTick(getChronometerSeconds(chronometer));
                }
            }
        });
    }

    public void SetOnTopViewClickListener(OnTopViewClickListener listener) {
        mListener = listener;
    }

    /**
     * Removes each member whose uid equals the given one, then refreshes the member row.
     */
    public void clearLeaveUserHead(String uid) {
        if (mMemberList != null && mMemberList.size() > 0) {
            for (int i = 0; i < mMemberList.size(); i++) {
                String mUid = mMemberList.get(i).getUid();
                if (uid.equals(mUid)) {
                    mMemberList.remove(i);
                }
            }
            if (onlineAdapter != null) {
                onlineAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setBtnFollowGone() {
        btnFollow.setVisibility(GONE);
        btnFollow.setEnabled(false);
    }

    public void setBtnFollowVisible() {
        btnFollow.setVisibility(VISIBLE);
        btnFollow.setEnabled(true);
    }

    public void initData(boolean isMute, LiveModel liveModel, boolean isFollow) {
        mLiveModel = liveModel;
        mIsFollow = isFollow;
        setData(isMute);
    }

    public void initData(boolean isMute, LiveModel liveModel) {
        mLiveModel = liveModel;
        setData(isMute);
    }


    /**
     * Stores the tip text before setPkRaceData possibly starts the countdown, so a tap on the
     * frame always has the current tip.
     */
    public void initPkRaceData(String pkRaceTipStr, int pkRealRemainTime) {
        this.pkRaceTipStr = pkRaceTipStr;
        setPkRaceData(pkRealRemainTime);
    }

    /**
     * Linear scan of the current member list by uid; returns true on the first match and false
     * when the list is empty.
     */
    public boolean isUserInRoom(String uid) {
        boolean isUserInRoom = false;
        if (mMemberList != null && mMemberList.size() > 0) {
            for (int i = 0; i < mMemberList.size(); i++) {
                String mUid = mMemberList.get(i).getUid();
                if (uid.equals(mUid)) {
                    return true;
                }
            }
        }
        return isUserInRoom;
    }

    /**
     * Replaces the member list contents in place, then picks the count to show. Because && binds
     * tighter than ||, the privilege count is shown when the room password is "1" or the logged-in
     * user is the host; everyone else sees the online count.
     */
    public void notifyMemberList(List<MemberModel> memberList, long onLineCount, long privilegeCount, int pkStatus, boolean isPk) {
        if (mMemberList == null) {
            mMemberList = new ArrayList<>();
        }
        mMemberList.clear();
        mMemberList.addAll(memberList);
        if (onlineAdapter != null) {
            onlineAdapter.notifyDataSetChanged();
        }
        if (mLiveModel != null && !TextUtils.isEmpty(mLiveModel.getRoom_password()) && mLiveModel.getRoom_password().equals("1") || mLiveModel != null && UserInfoManager.INSTANCE.getUserIdtoString().equals(mLiveModel.getHost().getUid())) {
            btnMoreOnline.setText(String.valueOf(privilegeCount));
        } else {
            btnMoreOnline.setText(String.valueOf(onLineCount));
        }

    }

    @Override
    public void onClick(View v) {
        // Controls are told apart by view id. Only the more toggle is handled locally, by flipping
        // its selected state and re-applying visibility; every other case just forwards to the
        // listener.
        switch (v.getId()) {
            case com.qizhou.im.R.id.btnFollow:
                if (mListener != null) {
                    mListener.payAttentionTo();
                }
                break;
            case R.id.btnLiveReport:
                if (mListener != null) {
                    mListener.reportAnchor();
                }
                break;
            case R.id.btn_online:
                if (mListener != null) {
                    mListener.clickMoreMembers();
                }
                break;
            case com.qizhou.im.R.id.headImg:
                if (mListener != null) {
                    mListener.clickAnchorHead();
                }
                break;
            case R.id.llMyDiamond:
                if (mListener != null) {
                    mListener.clickGuard();
                }
                break;
            case R.id.llRank:
                if (mListener != null) {
                    mListener.clickEightHourRank();
                }
                break;

            case R.id.tvFansChat:
                if (mListener != null) {
                    mListener.clickFansChat();
                }
                break;
            case R.id.ivPickGoddess:
                if (mListener != null) {
                    mListener.clickPickGoddess();
                }
                break;
            case R.id.ivTopMore:
                ivTopMore.setSelected(!ivTopMore.isSelected());
                setTopIconMore();
                break;
            case R.id.flPKRace:
                if (mListener != null) {
                    mListener.clickPKTopRace(2, pkRaceTipStr);
                }
                break;
            case R.id.ivTodayReward:
                if (mListener != null) {
                    mListener.clickToadyReward();
                }
                break;
            case R.id.tvFansCheck:
                if (mListener != null) {
                    mListener.clickFansCheck();
                }
                break;

            case R.id.ivRaider:
                if (mListener != null) {
                    mListener.clickRaider();
                }
                break;

            case R.id.webpBaiSheng:
                if (mListener != null) {
                    mListener.clickBaiSheng();
                }
                break;
        }
    }


    public void setOnTimeTickListener(OnTimeTickListener listener) {
        mOnTimeTickListener = listener;
    }

    public interface OnTimeTickListener {
        void timeTick(int second);
    }

    /**
     * 倒计时
     */
    private void startCountTime(int totleTime) {
        // Only one countdown runs at a time. A call while a timer exists is ignored together with
        // its new duration, and onFinish clears the field so the next race can start a new timer.
        if (pKRaceCountDownTimer == null) {
            pKRaceCountDownTimer = new CountDownTimer(totleTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining milliseconds are cut down to whole seconds for display, e.g. 89500
                    // ms shows as 89 seconds.
                    tvPKRaceTime.setText(TimeUtil.formatMinSec((int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    pKRaceCountDownTimer.cancel();
                    pKRaceCountDownTimer = null;
                    tvPKRaceTime.setVisibility(GONE);
                }
            };
            tvPKRaceTime.setVisibility(VISIBLE);
            pKRaceCountDownTimer.start();
        }
    }

    /**
     * Fills the fan group, the ranks and the check-in label from one server model. A
     * raiders_is_start of 0 picks the idle raider icon, any other value plays the animation, and
     * only a cards_point of exactly 1 turns on the animated icon.
     */
    public void setRoomInfoData(RoomInfoModel roomInfoData) {
        setFansChatInfo(roomInfoData.getFans_name(), roomInfoData.getFans_count());
        setRankData(roomInfoData);
        setFansCheckData(roomInfoData);

        if (roomInfoData.getRaiders_is_start() == 0) {
            setRaiderNotPlayIcon();
        } else {
            setRaiderIsPlayIcon();
        }
        if (roomInfoData.getCards_point() == 1) {
            setWebpBaiSheng(true);
        } else {
            setWebpBaiSheng(false);
        }
    }

    private void setRankData(RoomInfoModel roomInfoData) {
        // For each of the three ranks, 0 means unranked and gets the fixed label; other values are
        // put into a rank label.
        if (roomInfoData.getRmorder() == 0) {
            tvRank.setText("未上榜");
        } else {
            tvRank.setText(String.format("%s名", roomInfoData.getRmorder()));
        }

        if (roomInfoData.getTopPK_rank() == 0) {
            tvPKTop.setText("未上榜");
        } else {
            tvPKTop.setText(String.format("第%s名", roomInfoData.getTopPK_rank()));
        }

        if (roomInfoData.getCharm_rank() == 0) {
            tvEightHour.setText("未上榜");
        } else {
            tvEightHour.setText(String.format("第%s名", roomInfoData.getCharm_rank()));
        }
    }

    public void setTodayRewardViewGone() {
        flTodayReward.setVisibility(GONE);
        rlIcons.setVisibility(GONE);
    }

    /**
     * The animated icon is restored only if setWebpBaiSheng last asked for it, so showing the
     * container does not bring back an icon that was switched off.
     */
    public void setTodayRewardViewVisible() {
        flTodayReward.setVisibility(VISIBLE);
        rlIcons.setVisibility(VISIBLE);
        if (isWebpBaiShengVisible) {
            webpBaiSheng.setVisibility(VISIBLE);
        }

    }

    public void notifyGoddeddData(GoddessModel data) {
        tvTodayReward.setText(data.getGoddess_price());
    }

    /**
     * 更新 主播钻石数量
     */
    public void updataAnchorDiamondNum(GiftAnimationModel datas) {
        // Gifts with cid 8 never change the diamond display.
        if (datas.getCid() == 8) {
            return;
        }

        // When newshell is 1 and the gift carries a luck-coin value, the server's daily total
        // replaces the text as-is; an empty daily total leaves the old text.
        if (App.newshell == 1 && !TextUtils.isEmpty(datas.getLuckcoin())) {
            if (!TextUtils.isEmpty(datas.getDailyShell())) {
                tvMyDiamond.setText(datas.getDailyShell());
            }
        } else {

            // 解析带“万”“亿”单位的显示值，再加上本次礼物的收益
            String diamondStr = tvMyDiamond.getText().toString();
            Double useraccumulatepoint;
            if (diamondStr.contains("万")) {
                double y = Double.parseDouble(diamondStr.split("万")[0]) * 10000;
                useraccumulatepoint = y + Double.parseDouble(datas.getCharge_assign()) / 100 * datas.getGiftAmount() * datas.getPrice();
            } else if (diamondStr.contains("亿")) {
                double y = Double.parseDouble(diamondStr.split("亿")[0]) * 100000000;
                useraccumulatepoint = y + Double.parseDouble(datas.getCharge_assign()) / 100 * datas.getGiftAmount() * datas.getPrice();
            } else {
                useraccumulatepoint = Double.parseDouble(diamondStr);
                useraccumulatepoint += Double.parseDouble(datas.getCharge_assign()) / 100 * datas.getGiftAmount() * datas.getPrice();
            }


            if (datas.cid == 1) { //说明是幸运币赠送
                luckCoinStr = String.valueOf(datas.getPrice() * datas.getGiftAmount() + Long.valueOf(luckCoinStr));
            }
            // String.valueOf on a Double writes the plain decimal form, e.g. 15100 becomes
            // "15100.0", so the unit suffix is not kept after a local update.
            tvMyDiamond.setText(String.valueOf(useraccumulatepoint));
        }
    }

    public void setRaiderNotPlayIcon() {

    }

    /**
     * 设置雷达Icon,如果雷达开始播放
     */

    public void setRaiderIsPlayIcon() {
        // The old background is cleared first so it does not show behind the Lottie frames. The
        // animation JSON and its image folder are both read from assets.
        ivRaider.setBackgroundResource(0);//先等于0，清除原来的背景
        ivRaider.setAnimation("json/raidering.json");
        ivRaider.setImageAssetsFolder("images/raidering");
        ivRaider.playAnimation();//开始播放动画
    }


    /**
     * The flag is stored before the view changes, so a later setTodayRewardViewVisible restores
     * the same state. Hiding also stops the animation instead of only making it invisible.
     */
    public void setWebpBaiSheng(boolean isVisible) {
        this.isWebpBaiShengVisible = isVisible;
        if (isVisible) {
            webpBaiSheng.setVisibility(VISIBLE);
            webpBaiSheng.loadRes(R.drawable.baisheng);
            webpBaiSheng.setAutoPlay(true);
        } else {
            webpBaiSheng.setVisibility(GONE);
            webpBaiSheng.stop();
        }
    }

    /**
     * Null input or a missing view is ignored; otherwise the fan group label is rebuilt as the
     * name, a space and the count.
     */
    public void updateFansNum(UpdateFansNumBean data) {
        if (tvFansChat != null && data != null) {
            setFansChatInfo(data.getMsg().getFans_name(), data.getMsg().getNum());
        }
    }


    public void showTvFansCheck(boolean isVisible) {
        if (isVisible) {
            tvFansCheck.setVisibility(VISIBLE);
        } else {
            tvFansCheck.setVisibility(GONE);
        }
    }
}
