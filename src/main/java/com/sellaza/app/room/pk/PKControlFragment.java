/*
 * Runs the PK battle panel shown over a live room: the countdown, the contribution bar with its
 * flame marker, the top supporters' avatars, both sides' level badges, and the win, lose or draw
 * animations. Data reaches it in two ways: PKRoomViewModel LiveData replies (room entry, stage
 * checks, rematch and finish replies) and pushed beans handed to the public setters (progress,
 * punishment, rematch start, rematch invitation). pkStatus (1 battle, 2 punishment, 3 end) is
 * shared by all of these. Each countdown tick reads it, and when a countdown ends it is sent to
 * the server. If the stage is unchanged, CheckRunnable polls again later. setData must come before
 * the view is built, because initView reads those fields.
 */
package com.sellaza.app.room.pk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.room.viewmodel.PKRoomViewModel;
import com.sellaza.app.utils.DrawableUtility;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.app.view.CustomDialog;
import com.sellaza.app.view.SimpleWebpView;
import com.sellaza.base.BaseFragment;
import com.sellaza.base.bean.common.CommonParseModel;
import com.sellaza.base.bean.pk.PKAgainReceiveBean;
import com.sellaza.base.bean.pk.PKAgainStartBean;
import com.sellaza.base.bean.pk.PKEnterRoomBean;
import com.sellaza.base.bean.pk.PKProgressBean;
import com.sellaza.base.bean.pk.PKPunishBean;
import com.sellaza.base.bean.pk.PKReceiveBean;
import com.sellaza.base.bean.pk.PKRequestBean;
import com.sellaza.base.bean.pk.PKResultBean;
import com.sellaza.base.bean.pk.PKSendBean;
import com.sellaza.base.bean.pk.PKStatus;
import com.sellaza.base.bean.pk.PKUsersBean;
import com.sellaza.base.bean.pk.ResponsePKBean;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.ScreenUtils;
import com.sellaza.base.utils.Utility;
import com.sellaza.base.widget.MarqueTextView;
import com.quararen.logger.LogUtil;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.MainThreadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts report navigation and the end of the battle through OnPkControlListener; every other call
 * goes to the inherited viewModel.
 */
public class PKControlFragment extends BaseFragment<PKRoomViewModel> implements View.OnClickListener {

    private TextView tvPKTime;
    private ImageView ivPKRule;
    private RelativeLayout rlPKTime;
    private RelativeLayout rlPKBottom, rlWebpView,rlWinWebp;
    private TextView tvHomeRoom, tvOtherRoom;
    private MarqueTextView tvTipMarque;
    private TextView ivHomePKLevel, ivOtherPKLevel;
    private ImageView ivPKTimeIcon, ivPKTimeBG, ivPKStatus;
    private LinearLayout llPKTime;
    private SimpleWebpView processWebpView, homeResultWebp, otherResultWebp, pkStartWebp, equalWebp, hotPKWebp;
    private LottieAnimationView homeWinLevelWebp, otherWinLevelWebp;
    private Button btnPKAgain, btnPKOut;
    private RelativeLayout rlProcessRoot;
    private ProgressBar pkProgress;
    private TextView tvHomeSupportNum, tvOtherSupportNum;
    private ImageView ivHomeFans1, ivHomeFans2, ivHomeFans3;
    private ImageView ivOtherFans1, ivOtherFans2, ivOtherFans3;

    /**
     * Rebuilt on each setProgressData call, with this room's supporters in the home list. Only the
     * first three of each list are drawn, and onClick uses the same indexes to find the uid.
     */
    private List<PKUsersBean> homeSupportFansList = new ArrayList<>();
    private List<PKUsersBean> otherSupportFansList = new ArrayList<>();

    private PKProgressBean mPKProgressBean;
    private PKPunishBean mPKPunishBean;
    private PKEnterRoomBean mPkEnterRoomBean;

    /**
     * Compared with the send and receive room ids to decide which side is drawn on the left as
     * home. setData parses it from a string.
     */
    private int auid; // 房间ID
    private boolean isLiver; // 房间表演者：true 是，false 否
    private int homeLevel; // 房间等级
    private int homeScore; // 房间积分
    private int otherLevel; // 敌方等级
    private int otherScore; // 敌方积分
    private String otherAuId; // 敌方房间ID
    private String minContribution; // 获取PK点所需的最低数值
    private int mPkId; // pk场次id

    /**
     * Set by requestPKEnterRoomData. When true, setViewData fetches progress and plays the start
     * animation.
     */
    private boolean isGetProgressData = false; // 是否清求Pk进度数据
    /**
     * Seconds for the active countdown. It is overwritten by the server stage time, the punishment
     * time or setPKTime.
     */
    private int pkTime = 300; // pk的剩余时间（秒）
    /**
     * Guards setPKTime only. Other paths that restart the countdown ignore it.
     */
    private boolean isSetTimeAlready = false; // 时间是否已经设置完毕
    /**
     * Once true, the flame and progress-light animations are not started again, and onTick stops
     * cycling the tip marquee.
     */
    private boolean isHotWebpPlayed = false; // 是否播放了火焰动效
    /**
     * Sent with every getPKStatus call and compared with the stage the server returns to detect a
     * stage change.
     */
    private int pkStatus = 1; // 1 pk开始，2 惩罚开始，3 pk结束
    /**
     * Holds the last-10-seconds pulse. It is cancelled when punishment starts and in releaseRes.
     */
    private AnimatorSet animatorSet;

    /**
     * A single instance is reused, so each delayed re-check posts the same runnable.
     */
    CheckRunnable checkRunnable = new CheckRunnable();

    private PkTimeCount pkTimeCount;
    private OnPkControlListener pkControlListener;

    @Override
    protected int requestLayoutId() {
        return R.layout.pk_control_fragment;
    }

    @Override
    protected void initView(View rootView) {

        tvPKTime = rootView.findViewById(R.id.tvPKTime);
        rlPKTime = rootView.findViewById(R.id.rlPKTime);
        ivPKRule = rootView.findViewById(R.id.ivPKRule);
        ivPKTimeIcon = rootView.findViewById(R.id.ivPKTimeIcon);
        ivPKTimeBG = rootView.findViewById(R.id.ivPKTimeBG);
        llPKTime = rootView.findViewById(R.id.llPKTime);
        ivHomePKLevel = rootView.findViewById(R.id.ivLeftPKLevel);
        ivOtherPKLevel = rootView.findViewById(R.id.ivRightPKLevel);
        ivPKStatus = rootView.findViewById(R.id.ivPKStatus);
        rlWebpView = rootView.findViewById(R.id.rlWebpView);
        rlPKBottom = rootView.findViewById(R.id.rlPKBottom);
        tvHomeRoom = rootView.findViewById(R.id.tvHomeRoom);
        tvOtherRoom = rootView.findViewById(R.id.tvOtherRoom);
        processWebpView = rootView.findViewById(R.id.processWebpView);
        homeResultWebp = rootView.findViewById(R.id.homeResultWebp);
        otherResultWebp = rootView.findViewById(R.id.otherResultWebp);
        pkStartWebp = rootView.findViewById(R.id.pkStartWebp);
        equalWebp = rootView.findViewById(R.id.equalWebp);
        hotPKWebp = rootView.findViewById(R.id.hotPKWebp);
        tvTipMarque = rootView.findViewById(R.id.tvTipMarque);

        pkProgress = rootView.findViewById(R.id.pkProgress);
        tvHomeSupportNum = rootView.findViewById(R.id.tvHomeSupportNum);
        tvOtherSupportNum = rootView.findViewById(R.id.tvOtherSupportNum);

        ivHomeFans1 = rootView.findViewById(R.id.ivHomeFans1);
        ivHomeFans2 = rootView.findViewById(R.id.ivHomeFans2);
        ivHomeFans3 = rootView.findViewById(R.id.ivHomeFans3);

        ivOtherFans1 = rootView.findViewById(R.id.ivOtherFans1);
        ivOtherFans2 = rootView.findViewById(R.id.ivOtherFans2);
        ivOtherFans3 = rootView.findViewById(R.id.ivOtherFans3);

        rlProcessRoot = rootView.findViewById(R.id.rlProcessRoot);
        homeWinLevelWebp = rootView.findViewById(R.id.homeWinLevelWebp);
        otherWinLevelWebp = rootView.findViewById(R.id.otherWinLevelWebp);
        btnPKAgain = rootView.findViewById(R.id.btnPKAgain);
        btnPKOut = rootView.findViewById(R.id.btnPKOut);

        // Width is capped at 134dp so the text scrolls. A repeat limit of -1 makes the marquee
        // loop forever. It only moves while the view is selected, which is set further down.
        tvTipMarque.setMaxWidth(ScreenUtils.dip2px(getContext(), 134));
        tvTipMarque.setText("双方数值需要达到" + minContribution + "值，才可获得PK点");
        tvTipMarque.setMarqueeEnable(true);
        tvTipMarque.getPaint().setFakeBoldText(true);
        tvTipMarque.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvTipMarque.setMarqueeRepeatLimit(-1);

        // Badges start from the values given to setData. setProgressData and setPunishData replace
        // them later.
        ivHomePKLevel.setText(String.valueOf(homeScore));
        ivHomePKLevel.setBackgroundResource(DrawableUtility.getPkLevel(homeLevel));
        ivOtherPKLevel.setText(String.valueOf(otherScore));
        ivOtherPKLevel.setBackgroundResource(DrawableUtility.getPkLevel(otherLevel));

        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "DINCond-Bold.otf");
        ivHomePKLevel.setTypeface(typeFace);
        ivOtherPKLevel.setTypeface(typeFace);

        // The performer sees a plain label. Viewers get a clickable label that leads to the
        // opposing room through onClick.
        if (isLiver) {
            tvOtherRoom.setText("敌方");
        } else {
            tvOtherRoom.setOnClickListener(this);
            tvOtherRoom.setText("进入直播间");
        }

        // The animation area is half the screen width with a 4:3 height. For example, a 1080 px
        // screen gives 540 px, so the height is 720 px.
        int screenW = ScreenUtils.getScreenW(getContext()) / 2;
        float webpHeight = screenW * (4f / 3f);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlPKTime.getLayoutParams();
        // Every offset is measured from App.PK_TOP_MARGIN: the timer sits 26dp above it and the
        // room labels 10dp below it.
        layoutParams.topMargin = ScreenUtils.dip2px(getContext(), App.PK_TOP_MARGIN - 26);
        rlPKTime.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams homeRoomLayout = (RelativeLayout.LayoutParams) tvHomeRoom.getLayoutParams();
        homeRoomLayout.topMargin = ScreenUtils.dip2px(getContext(), App.PK_TOP_MARGIN + 10);
        tvHomeRoom.setLayoutParams(homeRoomLayout);

        RelativeLayout.LayoutParams otherRoomLayout = (RelativeLayout.LayoutParams) tvOtherRoom.getLayoutParams();
        otherRoomLayout.topMargin = ScreenUtils.dip2px(getContext(), App.PK_TOP_MARGIN + 10);
        tvOtherRoom.setLayoutParams(otherRoomLayout);

        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) rlWebpView.getLayoutParams();
        layoutParam.topMargin = ScreenUtils.dip2px(getContext(), App.PK_TOP_MARGIN);
        layoutParam.height = (int) webpHeight;
        rlWebpView.setLayoutParams(layoutParam);

        // The start animation gets new full-width params with the same height and top margin as
        // the animation area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) webpHeight);
        params.topMargin = ScreenUtils.dip2px(getContext(), App.PK_TOP_MARGIN);
        pkStartWebp.setLayoutParams(params);

        // Both animations are only loaded here. setProgressData turns autoplay on once both sides
        // reach the minimum.
        hotPKWebp.loadRes(R.drawable.pk_hot);
        processWebpView.loadRes(R.drawable.pk_progress_light);

        tvTipMarque.setFocusable(true);
        tvTipMarque.requestFocus();
        tvTipMarque.setSelected(true);

        ivPKRule.setOnClickListener(this);
        btnPKAgain.setOnClickListener(this);
        btnPKOut.setOnClickListener(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void observeLiveData() {
        // 获取用户PK详情
        viewModel.getPKEnterLiveData().observe(this, new Observer<CommonParseModel<PKEnterRoomBean>>() {
            @Override
            public void onChanged(CommonParseModel<PKEnterRoomBean> model) {
                if (model != null && model.code == 200) {
                    mPkEnterRoomBean = model.data;
                    // Replaces the tip text, which was built from setData's value, with the
                    // server's minimum contribution.
                    minContribution = String.valueOf(model.data.getSend().getMinContribution());
                    tvTipMarque.setText("双方数值需要达到" + minContribution + "值，才可获得PK点");

                    // Stage 1 is the battle and stage 2 the punishment. Any other stage only
                    // updates the tip.
                    if (mPkEnterRoomBean.getPkstage().getStage() == 1) {
                        pkTime = mPkEnterRoomBean.getPkstage().getTime();
                        startNewTimeCount(pkTime);
                        setProgressData(true, 1);
                    } else if (mPkEnterRoomBean.getPkstage().getStage() == 2) {
                        pkTime = mPkEnterRoomBean.getPkstage().getTime();
                        startNewTimeCount(pkTime);
                        // Mode 2 redraws the scores but keeps the flame from starting during
                        // punishment. setPunishData(true) then draws the result and rematch
                        // buttons from the same bean.
                        setProgressData(true, 2);
                        setPunishData(true);
                        LogUtil.i("DEV--->from http");
                    }
                }
            }
        });

        // 获取PK状态
        viewModel.getPKStatusLiveData().observe(this, new Observer<CommonParseModel<PKStatus>>() {

            @Override
            public void onChanged(CommonParseModel<PKStatus> model) {
                if (model.code == 200) {
                    // The stage arrives as a string and is parsed to compare with pkStatus.
                    int stageStatus = Integer.parseInt(model.data.getStage());
                    int times = model.data.getTime();
                    // A time of 0 ends this check without scheduling another poll.
                    if (times == 0) {
                        return;
                    }

                    // An unchanged stage re-polls after the server's remaining seconds. For
                    // example, times 8 waits 8000 ms before CheckRunnable asks again.
                    if (stageStatus == pkStatus) {
                        // 还是之前的状态，稍后再检测
                        MainThreadHelper.postDelayed(checkRunnable, times * 1000);
                    } else {
                        // Stage 3 hands the end to the host. Any other new stage is recorded, and
                        // fresh scores are requested for it.
                        if (stageStatus == 3) { // pk结束了
                            pkControlListener.pkFinished();
                        } else {
                            // 状态变化时获取最新积分
                            pkStatus = stageStatus;
                            viewModel.getPKProgress(auid);
                        }
                    }
                }
            }
        });

        // 再来一局请求
        viewModel.getPkAgainRequestLiveData().observe(this, new Observer<CommonParseModel<PKRequestBean>>() {
            @Override
            public void onChanged(CommonParseModel<PKRequestBean> model) {
                // Reply to the rematch request sent from btnPKAgain. A toast is shown only when
                // code is 200.
                if (model.code == 200) {
                    ToastUtils.showToast(getContext(), "发送成功");
                }
            }
        });

        // 提示信息
        viewModel.getShowToastLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                ToastUtils.showToast(getContext(), msg);
            }
        });

        // 同意或拒绝接受挑战
        viewModel.getResponsePKLiveData().observe(this, new Observer<CommonParseModel<ResponsePKBean>>() {
            @Override
            public void onChanged(CommonParseModel<ResponsePKBean> model) {
                if (model.code == 200) {
                    // Status 1 means the invitation was accepted, and any other status means it
                    // was declined. This matches the 1 and 2 sent from showPKAgainDialog.
                    if (model.data.getStatus() == 1) {
                        ToastUtil.show(getContext(), "同意成功");
                    } else {
                        ToastUtil.show(getContext(), "取消成功");
                    }
                }
            }
        });

        // pk结束请求
        viewModel.getPkFinishRequestLiveData().observe(this, new Observer<CommonParseModel<PKRequestBean>>() {
            @Override
            public void onChanged(CommonParseModel<PKRequestBean> model) {
                // Reply to the finish request from btnPKOut. The host is told only on success.
                if (model.code == 200) {
                    if (pkControlListener != null) {
                        pkControlListener.pkFinished();
                    }
                }
            }
        });

    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        // Runs after the view is built, so the start animation view exists when requested.
        if (isGetProgressData) {
            viewModel.getPKProgress(auid);
            setStartPKWebp();
        }
    }

    /**
     * auId goes through Integer.parseInt, so a non-numeric string throws NumberFormatException.
     * otherAuId is kept as a string for the rematch and finish requests.
     */
    public void setData(int pkId, boolean isLiver, String auId, String minContribution,
                        int homeLevel, int homeScore,
                        int otherLevel, int otherScore, String otherAuId) {
        this.auid = Integer.parseInt(auId);
        this.isLiver = isLiver;
        this.homeLevel = homeLevel;
        this.homeScore = homeScore;
        this.otherLevel = otherLevel;
        this.otherScore = otherScore;
        this.otherAuId = otherAuId;
        this.minContribution = minContribution;
        this.mPkId = pkId;
    }

    public void setPkControlListener(OnPkControlListener pkControlListener) {
        this.pkControlListener = pkControlListener;
    }

    /**
     * Only the first call starts a countdown, and later calls return at once.
     */
    public void setPKTime(int pkTime) { // 只设置一次
        if (isSetTimeAlready) {
            return;
        }
        this.pkTime = pkTime;
        isSetTimeAlready = true;
        startNewTimeCount(pkTime);

    }

    /**
     * Pushed progress is always stored but drawn only during the battle stage. During punishment
     * it is not shown.
     */
    public void setPkProgressData(PKProgressBean bean) {
        this.mPKProgressBean = bean;
        if (pkStatus == 1 && mPKProgressBean != null) {
            setProgressData(false, 1);
        }
    }

    /**
     * A pushed punishment restarts the countdown with the punishment time, then draws the result
     * from the pushed bean.
     */
    public void setPKPunishData(PKPunishBean bean) {
        this.mPKPunishBean = bean;
        pkTime = mPKPunishBean.getMsg().getPk_punishment_time();
        startNewTimeCount(pkTime);
        setPunishData(false);
        LogUtil.i("DEV--->from im");
    }

    /**
     * Resets the panel for a rematch: stage back to 1, result animations hidden, avatars and
     * counts cleared, the bar centred at 50, and a new countdown from the grab time.
     */
    public void setPkStartAgain(PKAgainStartBean bean) {
        if (bean != null) {
            pkStatus = 1;
            homeResultWebp.setVisibility(View.GONE);
            otherResultWebp.setVisibility(View.GONE);
            equalWebp.setVisibility(View.GONE);
            ivHomeFans1.setImageDrawable(null);
            ivHomeFans2.setImageDrawable(null);
            ivHomeFans3.setImageDrawable(null);
            ivOtherFans1.setImageDrawable(null);
            ivOtherFans2.setImageDrawable(null);
            ivOtherFans3.setImageDrawable(null);
            ivPKTimeIcon.setBackgroundResource(R.drawable.studio_img_pk1_n);
            tvHomeSupportNum.setText("0");
            tvOtherSupportNum.setText("0");
            setProcessIcon(50);
            startNewTimeCount(bean.getMsg().getPk_grab_time());
        }
    }

    /**
     * isFromHttp picks the room-entry bean or the pushed progress bean as the source. mode is the
     * stage, and only mode 1 may start the flame.
     */
    private void setProgressData(boolean isFromHttp, int mode) {
        // A null rlProcessRoot means the view is not built yet, so nothing is drawn.
        if (rlProcessRoot == null) {
            return;
        }

        // 设置数据
        PKSendBean pkSendBean;
        PKReceiveBean pkReceiveBean;
        if (isFromHttp) {
            pkSendBean = mPkEnterRoomBean.getSend();
            pkReceiveBean = mPkEnterRoomBean.getReceive();
        } else {
            PKProgressBean.MsgBean bean = mPKProgressBean.getMsg();
            pkSendBean = bean.getSend();
            pkReceiveBean = bean.getReceive();
        }

        // If either side is missing, the previous lists and views are left unchanged.
        if (pkSendBean == null || pkReceiveBean == null) {
            return;
        }
        homeSupportFansList.clear();
        otherSupportFansList.clear();
        // Send is home when its room id matches the logged-in user or this room. For example, with
        // auid 1001 and send.auid 1001, the left side shows send's contribution, proportion and
        // level, and receive goes on the right.
        if (pkSendBean.getAuid() == UserInfoManager.INSTANCE.getUserId() || pkSendBean.getAuid() == auid) {
            // 当前控制的是send
            homeSupportFansList.addAll(pkSendBean.getUsers());
            otherSupportFansList.addAll(pkReceiveBean.getUsers());

            tvHomeSupportNum.setText(pkSendBean.getContribution());
            tvOtherSupportNum.setText(pkReceiveBean.getContribution());

            // proportion is the home side's share and sets both the bar fill and the flame
            // position.
            setProcessIcon(pkSendBean.getProportion());
            ivHomePKLevel.setText(String.valueOf(pkSendBean.getScore()));
            ivHomePKLevel.setBackgroundResource(DrawableUtility.getPkLevel(pkSendBean.getLevel()));
            ivOtherPKLevel.setText(String.valueOf(pkReceiveBean.getScore()));
            ivOtherPKLevel.setBackgroundResource(DrawableUtility.getPkLevel(pkReceiveBean.getLevel()));

        } else {
            // 当前控制的是receive
            homeSupportFansList.addAll(pkReceiveBean.getUsers());
            otherSupportFansList.addAll(pkSendBean.getUsers());

            tvHomeSupportNum.setText(pkReceiveBean.getContribution());
            tvOtherSupportNum.setText(pkSendBean.getContribution());

            setProcessIcon(pkReceiveBean.getProportion());
            ivHomePKLevel.setText(String.valueOf(pkReceiveBean.getScore()));
            ivHomePKLevel.setBackgroundResource(DrawableUtility.getPkLevel(pkReceiveBean.getLevel()));
            ivOtherPKLevel.setText(String.valueOf(pkSendBean.getScore()));
            ivOtherPKLevel.setBackgroundResource(DrawableUtility.getPkLevel(pkSendBean.getLevel()));

        }

        // Plays at most once, and only when both sides report is_achieve 1 during the battle
        // stage. The tip is hidden at the same time.
        if (!isHotWebpPlayed) { // 双方达到最小积分才播火焰动效
            if (pkSendBean.getIs_achieve() == 1 && pkReceiveBean.getIs_achieve() == 1 && mode == 1) {
                hotPKWebp.setAutoPlay(true);
                processWebpView.setAutoPlay(true);
                isHotWebpPlayed = true;
                tvTipMarque.setVisibility(View.GONE);
            }
        }

        // 获取双方用户头像
        if (homeSupportFansList.size() > 0) {
            GlideHelper.loadCircle(ivHomeFans1, homeSupportFansList.get(0).getAvatar());
            ivHomeFans1.setOnClickListener(this);
        }

        if (homeSupportFansList.size() > 1) {
            GlideHelper.loadCircle(ivHomeFans2, homeSupportFansList.get(1).getAvatar());
            ivHomeFans2.setOnClickListener(this);
        }

        if (homeSupportFansList.size() > 2) {
            GlideHelper.loadCircle(ivHomeFans3, homeSupportFansList.get(2).getAvatar());
            ivHomeFans3.setOnClickListener(this);
        }

        if (otherSupportFansList.size() > 0) {
            GlideHelper.loadCircle(ivOtherFans1, otherSupportFansList.get(0).getAvatar());
            ivOtherFans1.setOnClickListener(this);
        }

        if (otherSupportFansList.size() > 1) {
            GlideHelper.loadCircle(ivOtherFans2, otherSupportFansList.get(1).getAvatar());
            ivOtherFans2.setOnClickListener(this);
        }

        if (otherSupportFansList.size() > 2) {
            GlideHelper.loadCircle(ivOtherFans3, otherSupportFansList.get(2).getAvatar());
            ivOtherFans3.setOnClickListener(this);
        }

    }

    /**
     * isFromHttp picks the room-entry result or the pushed punishment result. The HTTP path also
     * reloads pkTime from the stage.
     */
    private void setPunishData(boolean isFromHttp) {
        PKResultBean resultBean;
        if (isFromHttp) {
            resultBean = mPkEnterRoomBean.getResult(); // 惩罚数据
            pkTime = mPkEnterRoomBean.getPkstage().getTime();
        } else {
            resultBean = mPKPunishBean.getMsg().getResult(); // 惩罚数据
        }

        // The rematch and leave buttons appear only for the user whose id matches pkAgain_id. This
        // check runs before the null guard below.
        if (resultBean != null && resultBean.getPkAgain_id() == UserInfoManager.INSTANCE.getUserId()) {
            btnPKAgain.setVisibility(View.VISIBLE);
            btnPKOut.setVisibility(View.VISIBLE);
        }

        if (rlProcessRoot == null || resultBean == null) {
            return;
        }

        // Switching to stage 2 stops onTick's battle-only work. The pulse is cancelled and the
        // timer uses punishment images.
        pkStatus = 2;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        ivPKTimeBG.setVisibility(View.GONE);
        ivPKTimeBG.setBackgroundResource(R.drawable.shape_round_40white);
        llPKTime.setBackgroundResource(R.drawable.shape_round_40white);
        ivPKTimeIcon.setBackgroundResource(R.drawable.studio_img_punishment_n);
        ivPKStatus.setBackgroundResource(R.drawable.studio_img_end_n);
        tvTipMarque.setVisibility(View.GONE);

        // is_win 1 means there is a winner. Any other value plays the draw animation and leaves
        // both badges unchanged.
        if (resultBean.getIs_win() == 1) { // 有输赢
            LogUtil.i("DEV--->getWinUid==" + resultBean.getWinUid());
            LogUtil.i("DEV--->resultBean==" + resultBean.toString());
            // The home side has won when winUid matches the user or this room. The badges then
            // show each side's remaining points and post-result level.
            if (resultBean.getWinUid() == UserInfoManager.INSTANCE.getUserId() || resultBean.getWinUid() == auid) { // 左边的赢
                homeResultWebp.loadRes(R.drawable.pk_winner);
                homeResultWebp.setAutoPlay(true);
                homeResultWebp.setVisibility(View.VISIBLE);
                otherResultWebp.loadRes(R.drawable.pk_loser);
                otherResultWebp.setAutoPlay(true);
                otherResultWebp.setVisibility(View.VISIBLE);

                ivHomePKLevel.setText(String.valueOf(resultBean.getWinRemain()));
                ivHomePKLevel.setBackgroundResource(DrawableUtility.getPkLevel(resultBean.getWinLevel()));

                ivOtherPKLevel.setText(String.valueOf(resultBean.getLoseRemain()));
                ivOtherPKLevel.setBackgroundResource(DrawableUtility.getPkLevel(resultBean.getLoseLevel()));

                playWinLevelWebp(true, resultBean.getWinLevel());
                LogUtil.i("DEV--->Win");
            } else {
                if (isLiver) {

                }

                otherResultWebp.loadRes(R.drawable.pk_winner);
                otherResultWebp.setAutoPlay(true);
                otherResultWebp.setVisibility(View.VISIBLE);
                homeResultWebp.loadRes(R.drawable.pk_loser);
                homeResultWebp.setAutoPlay(true);
                homeResultWebp.setVisibility(View.VISIBLE);

                ivOtherPKLevel.setText(String.valueOf(resultBean.getWinRemain()));
                ivOtherPKLevel.setBackgroundResource(DrawableUtility.getPkLevel(resultBean.getWinLevel()));

                ivHomePKLevel.setText(String.valueOf(resultBean.getLoseRemain()));
                ivHomePKLevel.setBackgroundResource(DrawableUtility.getPkLevel(resultBean.getLoseLevel()));

                playWinLevelWebp(false, resultBean.getWinLevel());
                LogUtil.i("DEV--->Fail");
            }
        } else { // 双方平手
            equalWebp.loadRes(R.drawable.pk_equal);
            equalWebp.setAutoPlay(true);
            equalWebp.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Levels 1 to 6 each map to a Lottie JSON file and an image-asset folder, for example level 3
     * uses json/pklevel3.json with images/pklevel3. Any other level returns without animating.
     */
    private void playWinLevelWebp(boolean isHome, int winLevel) {
        String winLevelFolderName = "";
        String winLevelJSName = "";
        if (winLevel == 1) {
            winLevelFolderName = "images/pklevel1";
            winLevelJSName = "json/pklevel1.json";
        } else if (winLevel == 2) {
            winLevelFolderName = "images/pklevel2";
            winLevelJSName = "json/pklevel2.json";
        } else if (winLevel == 3) {
            winLevelFolderName = "images/pklevel3";
            winLevelJSName = "json/pklevel3.json";
        } else if (winLevel == 4) {
            winLevelFolderName = "images/pklevel4";
            winLevelJSName = "json/pklevel4.json";
        } else if (winLevel == 5) {
            winLevelFolderName = "images/pklevel5";
            winLevelJSName = "json/pklevel5.json";
        } else if (winLevel == 6) {
            winLevelFolderName = "images/pklevel6";
            winLevelJSName = "json/pklevel6.json";
        } else {
            return;
        }

        if (isHome) {
            homeWinLevelWebp.setAnimation(winLevelJSName);
            homeWinLevelWebp.setImageAssetsFolder(winLevelFolderName);
            homeWinLevelWebp.playAnimation();
        } else {
            otherWinLevelWebp.setAnimation(winLevelJSName);
            otherWinLevelWebp.setImageAssetsFolder(winLevelFolderName);
            otherWinLevelWebp.playAnimation();
        }
    }

    /**
     * Counts ticks across every countdown, because startNewTimeCount does not reset it. It only
     * advances while the flame has not played.
     */
    private int tickCounter = 0;

    /**
     * Ticks update the time text and the stage-1 effects. On finish it asks the server for the
     * stage, which feeds the PKStatus observer above.
     */
    class PkTimeCount extends CountDownTimer {

        /*
         * universalTime 计时的时间 ，单位：毫秒
         * countdownInterval 回调间隔时间
         * */
        public PkTimeCount(long universalTime, long countdownInterval) {
            super(universalTime, countdownInterval);
        }

        @Override
        public void onFinish() {
            // 向服务器检测当前PK状态
            viewModel.getPKStatus(auid, pkStatus);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvPKTime != null) {
                // Remaining milliseconds are truncated to whole seconds before formatting.
                tvPKTime.setText(Utility.secToTime2(millisUntilFinished / 1000));
            }

            if (pkStatus == 1) {
                // 最后10秒
                int lastTimes = (int) (millisUntilFinished / 1000);
                if (lastTimes == 10) {
                    setTimeBgAnimator();
                }

                if (!isHotWebpPlayed) { // 没有播放热力值
                    tickCounter++;
                    // The tip is shown on every 30th counted tick and hidden on any tick whose
                    // remaining seconds are a multiple of 10. The hide check runs second, so a
                    // tick that meets both conditions leaves it hidden.
                    if (tickCounter % 30 == 0) { // 30秒进度条提示一次
                        tvTipMarque.setVisibility(View.VISIBLE);
                        tvTipMarque.setSelected(true);
                    }

                    if (lastTimes % 10 == 0) { // 每10秒隐藏
                        tvTipMarque.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    /**
     * The old timer is cancelled first, so only one countdown drives the text and the stage check.
     * Seconds become milliseconds with one tick per second, for example 180 gives 180000 ms.
     */
    private void startNewTimeCount(int time) {
        if (pkTimeCount != null) {
            pkTimeCount.cancel();
        }
        pkTimeCount = new PkTimeCount(time * 1000, 1000);
        pkTimeCount.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseRes();
    }

    /**
     * Stops the countdown and the pulse, and nulls them so a later startNewTimeCount or
     * setPunishData skips the cancel. It is public so the host can end the battle early.
     */
    public void releaseRes() {
        if (pkTimeCount != null) {
            pkTimeCount.cancel();
            pkTimeCount = null;
        }

        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    public void setStartPKWebp() {
        // A null check is needed because setViewData can call this before initView has filled the
        // field.
        if (pkStartWebp != null) {
            pkStartWebp.loadRes(R.drawable.pk_start);
            pkStartWebp.setAutoPlay(true);
            tvTipMarque.setFocusable(true);
            tvTipMarque.setSelected(true);
        }
    }

    /**
     * Sets the bar to proportion and moves the flame to the fill edge, offset 14dp left. For
     * example, a 600 px bar at 50 on a density-3 screen gives 300 − 42 = 258 px. Before the bar is
     * laid out its width is 0, so the flame goes to −14dp.
     */
    private void setProcessIcon(int proportion) {
        if (pkProgress == null) {
            return;
        }

        pkProgress.setProgress(proportion);

        // 火焰标志位置
        int progressW = pkProgress.getWidth();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) processWebpView.getLayoutParams();
        float left = (proportion * progressW) * 0.01f - ScreenUtils.dip2px(getContext(), 14);
        LogUtil.d("setProcessIcon-->" + left + " -- " + progressW);

        layoutParams.setMargins((int) left, 0, 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        processWebpView.setLayoutParams(layoutParams);
    }

    /**
     * Only sets the flag. The fetch happens when setViewData runs.
     */
    public void requestPKEnterRoomData() {
        isGetProgressData = true;
    }

    /**
     * The timer background turns to the pulse shape and scales 1 → 1.3 → 1 every 500 ms, repeating
     * until the set is cancelled.
     */
    private void setTimeBgAnimator() {
        ivPKTimeBG.setBackgroundResource(R.drawable.shape_round_70f40025);

        animatorSet = new AnimatorSet();
        ObjectAnimator zoomOutX = ObjectAnimator.ofFloat(ivPKTimeBG, "scaleX", 1.0f, 1.3f, 1.0f);
        ObjectAnimator zoomOutY = ObjectAnimator.ofFloat(ivPKTimeBG, "scaleY", 1.0f, 1.3f, 1.0f);

        zoomOutX.setRepeatCount(ValueAnimator.INFINITE);
        zoomOutY.setRepeatCount(ValueAnimator.INFINITE);

        zoomOutX.setDuration(500);
        zoomOutY.setDuration(500);

        animatorSet.playTogether(zoomOutX, zoomOutY);
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPKRule:
                CustomDialog dialog = new CustomDialog(getContext());
                dialog.setTitle("PK规则");
                String showWord = "双方数值需要达到" + minContribution + "值，才可获得PK点";
                dialog.setMsg(showWord);
                dialog.hideCancelButton();
                dialog.show();
                break;
            // With room-entry data, it opens whichever of send or receive is not this room.
            // Without it, it falls back to the parsed otherAuId, or does nothing if that is empty.
            case R.id.tvOtherRoom:
                if (pkControlListener != null) {
                    if (mPkEnterRoomBean != null) {
                        if (mPkEnterRoomBean.getReceive().getAuid() == auid) {
                            pkControlListener.pkClickOtherPlace(mPkEnterRoomBean.getSend().getAuid());
                        } else {
                            pkControlListener.pkClickOtherPlace(mPkEnterRoomBean.getReceive().getAuid());
                        }
                    } else {
                        if (!TextUtils.isEmpty(otherAuId)) {
                            pkControlListener.pkClickOtherPlace(Integer.parseInt(otherAuId));
                        }
                    }
                }
                break;
            // Each avatar passes the uid at its own index, guarded by the list size, so a click on
            // an empty slot does nothing.
            case R.id.ivHomeFans1:
                if (pkControlListener != null && homeSupportFansList.size() > 0) {
                    pkControlListener.pkClickMember(homeSupportFansList.get(0).getUid());
                }
                break;
            case R.id.ivHomeFans2:
                if (pkControlListener != null && homeSupportFansList.size() > 1) {
                    pkControlListener.pkClickMember(homeSupportFansList.get(1).getUid());
                }
                break;
            case R.id.ivHomeFans3:
                if (pkControlListener != null && homeSupportFansList.size() > 2) {
                    pkControlListener.pkClickMember(homeSupportFansList.get(2).getUid());
                }
                break;
            case R.id.ivOtherFans1:
                if (pkControlListener != null && otherSupportFansList.size() > 0) {
                    pkControlListener.pkClickMember(otherSupportFansList.get(0).getUid());
                }
                break;
            case R.id.ivOtherFans2:
                if (pkControlListener != null && otherSupportFansList.size() > 1) {
                    pkControlListener.pkClickMember(otherSupportFansList.get(1).getUid());
                }
                break;
            case R.id.ivOtherFans3:
                if (pkControlListener != null && otherSupportFansList.size() > 2) {
                    pkControlListener.pkClickMember(otherSupportFansList.get(2).getUid());
                }
                break;
            case R.id.btnPKAgain:
                // Sends the rematch request and hides both buttons. The success toast comes from
                // the rematch request observer.
                viewModel.sendPKRequest(otherAuId, "1", 1);
                btnPKAgain.setVisibility(View.GONE);
                btnPKOut.setVisibility(View.GONE);
                break;
            case R.id.btnPKOut:
                // The finish request carries mPkId. The host is told through pkFinished only when
                // the reply has code 200.
                viewModel.finishPKRequest(otherAuId, "1", 2, mPkId);
                break;
        }
    }

    /**
     * pkClickMember receives a supporter uid, pkClickOtherPlace an opposing room id, and
     * pkFinished is called when stage 3 is seen or the finish request succeeds.
     */
    public interface OnPkControlListener {
        void pkClickMember(String uid);

        void pkClickOtherPlace(int auid);

        void pkFinished();
    }

    /**
     * Posted with a delay by the PKStatus observer, and asks for the stage again using the current
     * pkStatus.
     */
    class CheckRunnable implements Runnable {

        @Override
        public void run() {
            viewModel.getPKStatus(auid, pkStatus);
        }
    }

    public void showPKAgainMsg(PKAgainReceiveBean bean) {
        showPKAgainDialog(bean);
    }

    /**
     * Shows the inviter's nickname. Accept sends 1 and decline sends 2, each with the invitation's
     * pk id and the current mPkId. The response observer shows the matching toast.
     */
    private void showPKAgainDialog(PKAgainReceiveBean bean) {
        int pkAgainId = bean.getMsg().getPk_id();
        CustomDialog dialog = new CustomDialog(getContext());
        dialog.hideTitle();
        dialog.setMsg(bean.getMsg().getSend_nickname() + "邀请你再来一局PK");
        dialog.setListener(new CustomDialog.OnCustomClickListener() {
            @Override
            public void onClickOK() {// 同意
                viewModel.responsePK(pkAgainId, 1, mPkId);
            }

            @Override
            public void onClickCancel() { // 拒绝
                viewModel.responsePK(pkAgainId, 2, mPkId);
            }
        });
        dialog.show();
    }

}
