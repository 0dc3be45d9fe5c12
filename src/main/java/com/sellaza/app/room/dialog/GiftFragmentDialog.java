/*
 * The live-room gift panel: it shows tabbed gift and backpack pages, takes the chosen gift from a
 * GiftViewModel shared through the activity, and runs a send flow with a timed combo window. A
 * send passes the anti-addiction check, the self-gift, VIP and balance checks, then shows the
 * combo countdown and hands the request to OnSendGiftListern.sendGift. The host reports each
 * result through getBuygrabForResult, which adds up the combo count and passes an animation model
 * to afterSendGift. GiftTimeCount ends the combo and resets the shared combo fields (isMultiClick,
 * isFristMulti, giftCount). setData must run first, because the recharge and VIP paths dereference
 * mLiveModel.
 */
package com.sellaza.app.room.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.sellaza.app.R;
import com.sellaza.app.activity.WebActivity;
import com.sellaza.app.adapter.MyFragmentPagerAdapter;
import com.sellaza.app.application.App;
import com.sellaza.app.application.AppConfig;
import com.sellaza.app.room.fragment.GiftViewFragment;
import com.sellaza.app.room.fragment.PackViewFragment;
import com.sellaza.app.room.view.DoubleHitView;
import com.sellaza.app.room.view.GiftMagicIndicator;
import com.sellaza.app.room.view.GiftViewPager;
import com.sellaza.app.room.viewmodel.GiftViewModel;
import com.sellaza.app.room.viewmodel.LiveRoomViewModel;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.app.view.CircleProgressBarView;
import com.sellaza.app.view.ScaleTransitionPagerTitleView;
import com.sellaza.base.BaseFragment;
import com.sellaza.base.RoomInfoModel;
import com.sellaza.base.bean.GiftAnimationModel;
import com.sellaza.base.bean.GiftModel;
import com.sellaza.base.bean.MyCapitalModel;
import com.sellaza.base.bean.WebTransportModel;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.base.dialog.CommDialog;
import com.sellaza.base.env.WebUrlConfig;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.widget.addiction.PreventAddictionView;
import com.quararen.ut.MainThreadHelper;

import java.util.ArrayList;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 直播间送礼物面板
 */
public class GiftFragmentDialog extends BaseFragment<LiveRoomViewModel> implements View.OnClickListener, DoubleHitView.OnDoubleHitListener {


    /**
     * Recomputed on each send as whether the target is the room host, then passed to both sendGift
     * and afterSendGift.
     */
    private boolean isLiver = true;
    private TextView btnRecharge;
    private MyFragmentPagerAdapter fragmentPagerAdapter;
    private Random random = new Random();
    /**
     * Hold the pages at pager index 0 and 1; the tab clicks and setGiftViewVisible call
     * setFirstView on them by that index.
     */
    private GiftViewFragment mLucklistFragment, mLuxuriousFragment, mSpecialFragment;
    private PackViewFragment mPackBackFragment;
    /**
     * Order must match pagesTittle, since the tab index, the pager index and this list position
     * are used interchangeably.
     */
    private ArrayList<Fragment> giftViewFragments = new ArrayList<>();
    private GiftViewModel giftViewModel;
    private OnSendGiftListern mOnSendGiftListern;
    /**
     * True until the first send result of a combo arrives; while true, getBuygrab picks a fresh
     * track and getBuygrabForResult starts the count over. onFinish and dismiss set it back.
     */
    private boolean isFristMulti = true;
    AnimatorSet animatorSet1;
    /**
     * Random 0 or 1 from nextInt(2) at the start of each combo, passed on to the animation model.
     */
    private int selectTrack = 1;
    /**
     * Running combo total, written by the countdown's onFinish, by dismiss and by
     * getBuygrabForResult.
     */
    private volatile int giftCount = 1;
    private String mGiftSenderName;
    private LiveModel mLiveModel;

    private int is_buyCards;

    /**
     * Combo window in milliseconds; also used as the progress bar maximum, so each tick's
     * remaining milliseconds map straight onto progress.
     */
    private int TimeCount2 = 3000;
    /**
     * One timer reused for every send: cancel then start restarts the full window.
     */
    private GiftTimeCount giftTimeCount = new GiftTimeCount(TimeCount2, 100);
    /**
     * Titles for the lucky, luxurious and backpack tabs; the length sets the navigator's tab
     * count.
     */
    private String[] pagesTittle = {"幸运", "奢华", "背包"};
    private TextView strCoins;
    private View emptyBottomView;

    /**
     * True while the combo countdown runs; getBuygrabForResult uses it to decide between adding to
     * giftCount and restarting at 1.
     */
    private boolean isMultiClick;

    /**
     * Shows an upgrade dialog when the user's VIP level is below the gift's limit, with the
     * message chosen by the limit. For example, level 2 against limit 3 shows the king-rank
     * message. Limits outside 1 to 5 show nothing. It does not stop the caller: getRoot later
     * repeats the gate. parseInt throws if vip_level is not numeric.
     */
    private void checkVip() {
        if (giftModel == null) {
            return;
        }
        int vipLevel = Integer.parseInt(UserInfoManager.INSTANCE.getUserInfo().getVip_level());
        int viplimit = giftModel.getViplimit();
        if (vipLevel < viplimit) {
            switch (viplimit) {
                case 5:
                    showChargeVipDialog("国王贵族才能赠送此礼物！");
                    break;
                case 4:
                    showChargeVipDialog("国王贵族才能赠送此礼物！");
                    break;
                case 3:
                    showChargeVipDialog("国王贵族才能赠送此礼物");
                    break;
                case 2:
                    showChargeVipDialog("公爵贵族才能赠送此礼物");
                    break;
                case 1:
                    showChargeVipDialog("游侠贵族才能赠送此礼物");
                    break;
            }
        }
    }

    /**
     * Opens the recharge web page for the current user id in WebActivity, passing the model under
     * the "msgBanner" key. Needs mLiveModel set, because the host uid is read as agentId.
     */
    private void credit() {
        String url = AppConfig.payPal + "?uid=" + UserInfoManager.INSTANCE.getUserIdtoString() + "";
        WebTransportModel model = new WebTransportModel();
        model.url = url;
        model.title = "充值";
        model.hideTitle = 1;
        model.agentId = mLiveModel.getHost().getUid();
        if (!url.isEmpty()) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("msgBanner", model);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Starts or extends a combo: it hides the send button so that only the countdown is clickable,
     * restarts the timer, marks the combo as active and picks a track only for the first hit. Then
     * it asks the listener to send, passing 0 for the card flag. If mLiveModel is null it shows a
     * toast, but the countdown has already started.
     */
    private void getBuygrab(GiftModel giftModel, String selceteNum, final String senderId) {
        btnSendGift.setVisibility(View.GONE);
        giftTimeCount.cancel();
        giftTimeCount.start();
        isMultiClick = true;
        if (isFristMulti) {
            selectTrack = random.nextInt(2);
        }
        if (mLiveModel != null) {
            isLiver = senderId.equals(mLiveModel.getHost().getUid());
            if (mOnSendGiftListern != null) {
                mOnSendGiftListern.sendGift(senderId, isLiver, giftModel, selceteNum, 0);
            }
        } else {
            ToastUtils.showToast(getContext(), "该房间主播信息异常");
        }
    }

    /**
     * Final VIP gate before sending. For example, level 0 against limit 1 gives the "nobles only"
     * toast, and level 1 against limit 3 gives the "current level can't send" toast; both close
     * the panel. Otherwise it shows the combo view and sends.
     */
    private void getRoot(GiftModel giftModel, String selceteNum, String senderId) {
        int vipLevel = Integer.parseInt(UserInfoManager.INSTANCE.getUserInfo().getVip_level());
        int viplimit = giftModel.getViplimit();
        if (viplimit > vipLevel) {
            if (vipLevel == 0) {
                ToastUtils.showToast(getContext(), "贵族才能赠送此礼物");
            } else {
                ToastUtils.showToast(getContext(), "当前级别贵族无法赠送此礼物");
            }
            dismiss();
        } else {
            showDoubleHitView(giftModel.getId(), giftModel.getCid(), giftModel.getIs_prop());
            getBuygrab(giftModel, selceteNum, senderId);
        }
    }

    /**
     * Opens the VIP purchase page with the host uid as agentId, so mLiveModel must already be set.
     */
    private void goToBuyVip() {
        WebTransportModel model = new WebTransportModel();
        model.url = WebUrlConfig.INSTANCE.getVipLevel();
        model.title = "贵族";
        model.hideTitle = 1;
        model.agentId = mLiveModel.getHost().getUid();
        if (!model.url.isEmpty()) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("msgBanner", model);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Builds one scaling title per entry in pagesTittle, with a gold line indicator, and binds the
     * navigator to the pager so the indicator follows swipes as well as taps.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagesTittle.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#ffffd700"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(pagesTittle[index]);
                scaleTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#a6ffffff"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFD700"));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap switches the page, then resets that page to its first view using
                        // the same index-to-fragment mapping as setGiftViewVisible.
                        viewpager.setCurrentItem(index);
                        if (index == 0) {
                            mLucklistFragment.setFirstView();
                            Integer.parseInt(UserInfoManager.INSTANCE.getUserInfo().getVip_level());
                        } else if (index == 1) {
                            mLuxuriousFragment.setFirstView();
                        } else if (index == 2) {
                            mPackBackFragment.setFirstView();
                        }

                    }
                });
                return scaleTransitionPagerTitleView;
            }
        });
        tabPages.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabPages, viewpager);
    }


    /**
     * Takes the gift's preset count as the send quantity. If a combo countdown is showing, it
     * cancels the timer and calls onFinish directly, because cancel alone does not run onFinish.
     * Switching gifts therefore ends the combo and brings back the send button.
     */
    private void onGiftSelected(GiftModel giftModel) {
        selceteNum = giftModel.getMulti_num();
        if (layoutTimeCount2.getVisibility() == View.VISIBLE) {
            giftTimeCount.cancel();
            giftTimeCount.onFinish();
            layoutTimeCount2.setVisibility(View.GONE);
        }
    }

    private GiftViewPager viewpager;

    private TextView tvDiamondNum;
    private TextView btnSendGift;
    private RelativeLayout giftView;
    private RelativeLayout giftRootView;
    private View halfEmptyView;
    private TextView tvGiftTime;
    private CircleProgressBarView circleProgressBar;
    private RelativeLayout layoutTimeCount2;
    private TextView ivGifviewCredit;
    private TextView btnExchangeDiamond;
    private GiftMagicIndicator tabPages;
    private TextView tvDiamonds;


    @Override
    protected int requestLayoutId() {
        return R.layout.dialog_fragment_gift_view;
    }

    /**
     * Insufficient-balance dialog: OK opens the recharge page and closes the panel, while cancel
     * leaves the panel as it is.
     */
    private void rechargeCoins() {
        CommDialog dialog = new CommDialog();
        dialog.CommDialog(getActivity(), "余额不足", "当前金币不足了呢,点击马上充值体验精彩!", false,
                R.color.color_ff9600, "前往充值", "取消", new CommDialog.Callback() {
                    @Override
                    public void onOK() {
                        credit();
                        dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    private String mSenderId;

    /**
     * Checks run in order: sending to oneself, then no selection, then the VIP dialog, then
     * balance. Props skip the balance check. For example, price "10" times quantity "5" needs 50;
     * a coin balance of "42.5" gives 50 > 42.5, so the recharge dialog opens instead of sending.
     * Nothing happens if user info or the quantity is null. parseInt throws on non-integer price
     * or quantity.
     */
    private void sendGiftSelcect(final GiftModel giftModel, final String selceteNum, final String senderId) {
        if (UserInfoManager.INSTANCE.getUserIdtoString().equals(senderId)) {
            ToastUtils.showToast(getContext(), "不能赠送礼物给自己");
            return;
        }
        if (giftModel == null) {
            ToastUtils.showToast(getContext(), "请选择礼物或道具");
            return;
        }
        checkVip();
        if (UserInfoManager.INSTANCE.getUserInfo() != null && selceteNum != null) {
            double coinnum = Double.parseDouble(UserInfoManager.INSTANCE.getUserInfo().getCoin());
            int needWamount = Integer.parseInt(giftModel.getPrice()) * Integer.parseInt(selceteNum);
            if (giftModel.getIs_prop() == 1) {
                getRoot(giftModel, selceteNum, senderId);
            } else {
                if (needWamount > coinnum) {
                    rechargeCoins();
                } else {
                    getRoot(giftModel, selceteNum, senderId);
                }
            }
        }
    }

    @Override
    public void doubleHit() {
        // Callback from DoubleHitView; resends the current gift and quantity to the same target.
        sendGiftSelcect(giftModel, selceteNum, mSenderId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // These three views open the coin-exchange page, then close the panel.
            case R.id.btnExchangeDiamond:
            case R.id.tvDiamondNum:
            case R.id.tvDiamonds: {
                WebTransportModel model = new WebTransportModel();
                model.url = WebUrlConfig.INSTANCE.getChangeCoin();
                model.title = "兑换";
                if (!model.url.isEmpty()) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msgBanner", model);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
                dismiss();
                break;
            }
            // These three views open recharge, then close the panel.
            case R.id.btnRecharge:
            case R.id.iv_giftview_credit:
            case R.id.strCoins:
                credit();
                dismiss();
                break;
            case R.id.btnSendGift:
                // 防沉迷校验通过后再送礼
                PreventAddictionView.Companion.checkAddiction(UserInfoManager.INSTANCE.getUserIdtoString(),
                        new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean pass) {
                                // Only an explicit true proceeds, so a null or false result drops
                                // the tap. Returning null is what the Kotlin Unit callback expects
                                // here.
                                if (pass != null && pass) {
                                    sendGiftSelcect(giftModel, selceteNum, mSenderId);
                                }
                                return null;
                            }
                        });
                break;
            // During a combo, tapping the empty area hides only the panel and leaves the countdown
            // visible so the user can keep hitting it; otherwise the tap closes the panel.
            case R.id.halfEmptyView:
                if (layoutTimeCount2.getVisibility() == View.VISIBLE && !isDismissing) {
                    giftView.setVisibility(View.GONE);
                    halfEmptyView.setVisibility(View.GONE);
                    emptyBottomView.setVisibility(View.GONE);
                    break;
                }
                dismiss();
                break;
            case R.id.layoutTimeCount2: {
                // Pulses the countdown from 1.0 to 1.3 and back over 100 ms, then sends again.
                // animatorSet1 is kept so dismiss can cancel it.
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(layoutTimeCount2, "scaleY", 1.0f, 1.3f, 1.0f);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(layoutTimeCount2, "scaleX", 1.0f, 1.3f, 1.0f);
                scaleY.setDuration(100);
                scaleX.setDuration(100);
                animatorSet1 = new AnimatorSet();
                animatorSet1.playTogether(scaleY, scaleX);
                animatorSet1.start();
                sendGiftSelcect(giftModel, selceteNum, mSenderId);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Counts down the combo window in 100 ms ticks, updating the ring and the number label.
     */
    private class GiftTimeCount extends CountDownTimer {
        public GiftTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            // UI updates are posted to the main thread. The ring gets the remaining milliseconds;
            // the label shows them in tenths of a second, rounded. For example, 2460 ms gives
            // 24.6, shown as "25", and anything at or below 150 ms shows "0".
            MainThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (circleProgressBar != null) {
                        circleProgressBar.setProgress((int) millisUntilFinished);
                    }
                    if (millisUntilFinished <= 150) {
                        tvGiftTime.setText("0");
                    } else if (millisUntilFinished >= 4850) {
                        tvGiftTime.setText("50");
                    } else {
                        tvGiftTime.setText(String.format("%.0f", (float) millisUntilFinished / 100));
                    }
                }
            });
            isMultiClick = true;
        }

        @Override
        public void onFinish() {
            isMultiClick = false;
            giftCount = 0;
            isFristMulti = true;
            btnSendGift.setVisibility(View.VISIBLE);
            circleProgressBar.setProgress(0);
            layoutTimeCount2.setVisibility(View.GONE);
            circleProgressBar.setMax(TimeCount2);
        }
    }

    /**
     * Quantity taken from the selected gift's multi_num; with giftModel below, read by every send
     * path.
     */
    private String selceteNum;
    private GiftModel giftModel;

    private boolean isDismissing = false;

    @Override
    protected void setViewData(Bundle savedInstanceState) {

    }

    public void dismiss() {
        // For props, the selection and combo state are cleared on close, so the next send needs a
        // new pick.
        if (giftModel != null) {
            if (giftModel.getIs_prop() == 1) {
                isMultiClick = false;
                giftCount = 0;
                giftModel = null;
            }
        }
        if (giftRootView != null) {
            // Hides the panel with the slide-down animation and disables the empty area. It also
            // stops any combo, so no countdown stays visible after closing.
            giftRootView.setVisibility(View.GONE);
            giftRootView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_slid_down));
            halfEmptyView.setEnabled(false);
            layoutTimeCount2.setVisibility(View.GONE);
            isFristMulti = true;
            giftTimeCount.cancel();
            btnSendGift.setVisibility(View.VISIBLE);
        }
        if (animatorSet1 != null) {
            animatorSet1.cancel();
            animatorSet1 = null;
        }
        if (mOnSendGiftListern != null) {
            // The listener decides what closing means for the host; this method only hides views.
            mOnSendGiftListern.dismissGiftDialog();
        }
    }

    private void setMyCapital(MyCapitalModel myCapitalModel) {
        // Stores the VIP level as a string, because checkVip and getRoot parse it back from user
        // info.
        UserInfoManager.INSTANCE.getUserInfo().setVip_level(String.valueOf(myCapitalModel.getVip_level()));
        tvDiamondNum.setText(myCapitalModel.getShell());

    }

    /**
     * 隐藏连击计时控件
     */

    public void dissmissLayoutTimeCount2() {
        // Hides only the view and does not cancel the timer, so onFinish still resets combo state
        // when the window ends.
        layoutTimeCount2.setVisibility(View.GONE);
    }

    private Animation animation;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unmarks the shared gift so its selected flag does not carry over past this fragment.
        if (giftModel != null) {
            giftModel.setSelect(false);
        }
    }

    /**
     * Must run before any send or recharge path: it sets the target, the sender name and the page
     * to open. Balance, capital and backpack are refreshed only once viewModel exists.
     */
    public void setData(LiveModel liveBean, String senderId, String senderName, int pageIndex, RoomInfoModel roomInfoBean) {
        this.mLiveModel = liveBean;
        this.mSenderId = senderId;
        this.mGiftSenderName = senderName;
        this.indexPage = pageIndex;
        if (viewModel != null) {
            viewModel.getMyCoin();
            viewModel.getMyCapital();
            viewModel.rucksack();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Scoped to the hosting activity, so any fragment of that activity asking for
        // GiftViewModel gets this same instance and its gift LiveData.
        giftViewModel = ViewModelProviders.of(getActivity()).get(GiftViewModel.class);
    }

    @Override
    public void initView(View root) {
        // Views are looked up only when the fragment view exists; later lines use them without
        // null checks.
        if (null != getView()) {
            viewpager = getView().findViewById(R.id.viewpager);
            btnRecharge = getView().findViewById(R.id.btnRecharge);
            strCoins = getView().findViewById(R.id.strCoins);
            tvDiamondNum = getView().findViewById(R.id.tvDiamondNum);
            btnSendGift = getView().findViewById(R.id.btnSendGift);
            giftView = getView().findViewById(R.id.giftView);
            giftRootView = getView().findViewById(R.id.giftRootView);
            tvGiftTime = getView().findViewById(R.id.tvGiftTime);
            circleProgressBar = getView().findViewById(R.id.circleProgressBar);
            layoutTimeCount2 = getView().findViewById(R.id.layoutTimeCount2);
            ivGifviewCredit = getView().findViewById(R.id.iv_giftview_credit);
            btnExchangeDiamond = getView().findViewById(R.id.btnExchangeDiamond);
            halfEmptyView = getView().findViewById(R.id.halfEmptyView);
            emptyBottomView = getView().findViewById(R.id.emptyBottomView);
            tabPages = getView().findViewById(R.id.tab_pages);
            tvDiamonds = getView().findViewById(R.id.tvDiamonds);
        }
        mLucklistFragment = GiftViewFragment.newInstance(App.lucklist, "1");
        mLuxuriousFragment = GiftViewFragment.newInstance(App.luxuriouslist, "2");
        mSpecialFragment = GiftViewFragment.newInstance(App.pklist, "3");
        mPackBackFragment = PackViewFragment.newInstance(App.packbacklists);
        // Cleared first so a repeated initView does not append duplicate pages.
        giftViewFragments.clear();
        giftViewFragments.add(mLucklistFragment);
        giftViewFragments.add(mLuxuriousFragment);
        giftViewFragments.add(mPackBackFragment);
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), giftViewFragments);
        viewpager.setAdapter(fragmentPagerAdapter);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.gift_click_scale_anim);
        btnRecharge.setOnClickListener(this);
        btnSendGift.setOnClickListener(this);
        layoutTimeCount2.setOnClickListener(this);
        ivGifviewCredit.setOnClickListener(this);
        btnExchangeDiamond.setOnClickListener(this);
        tvDiamondNum.setOnClickListener(this);
        halfEmptyView.setOnClickListener(this);
        tvDiamonds.setOnClickListener(this);
        strCoins.setOnClickListener(this);
        circleProgressBar.setMax(TimeCount2);
        strCoins.setText(UserInfoManager.INSTANCE.getUserInfo().getCoin());
        initMagicIndicator();
        // Plays the slide-up entry animation on the panel.
        giftRootView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_slid_up));

        // Opens on the page index given to setData.
        viewpager.setCurrentItem(indexPage);
        halfEmptyView.setEnabled(true);

    }

    private int indexPage;

    /**
     * Only stored here.
     */
    public void setStatus(int mStatus) {
        this.is_buyCards = mStatus;
    }

    @Override
    protected void observeLiveData() {
        // Requests balance and capital right away; the observers below apply the answers.
        viewModel.getMyCoin();
        viewModel.getMyCapital();
        ((LiveRoomViewModel) viewModel).getMyCoinNumLiveData().observe(this, myCoinNum -> {
            if (null == myCoinNum) {
                return;
            }
            // The remaining-coin value becomes the user's coin balance that sendGiftSelcect
            // compares against.
            UserInfoManager.INSTANCE.getUserInfo().setCoin(myCoinNum.getCoin_ramin());
            strCoins.setText(UserInfoManager.INSTANCE.getUserInfo().getCoin());
        });

        ((LiveRoomViewModel) viewModel).getMyCapitalLiveData().observe(this, myCapitalModel -> {
            if (null == myCapitalModel) {
                return;
            }
            setMyCapital(myCapitalModel);
        });

        ((LiveRoomViewModel) viewModel).getRucksackLiveData().observe(this, giftPackModelDataResultBean -> {
            if (null == giftPackModelDataResultBean) {
                return;
            }
            // Replaces the shared backpack list in place, then pushes it to the backpack page if
            // it exists.
            App.packbacklists.clear();
            App.packbacklists.addAll(giftPackModelDataResultBean.data.getProp());
            if (null != mPackBackFragment) {
                mPackBackFragment.updateGiftList(App.packbacklists);
            }
        });

        giftViewModel.getGiftLiveData().observe(this, new Observer<GiftModel>() {
            @Override
            public void onChanged(GiftModel giftModel) {
                // Every new selection from the shared model becomes the gift used by all send
                // paths.
                GiftFragmentDialog.this.giftModel = giftModel;
                onGiftSelected(giftModel);
            }
        });
    }

    public void setOnSendGiftListern(OnSendGiftListern onSendGiftListern) {
        mOnSendGiftListern = onSendGiftListern;
    }

    public void updateGoddessKiss(RoomInfoModel.KissBean kiss) {
    }

    /**
     * Shows the panel again after dismiss hid it. The page switch happens only when asked, but the
     * first-view reset always targets the fragment at indexPage.
     */
    public void setGiftViewVisible(boolean isAddCurPage) {
        halfEmptyView.setEnabled(true);
        giftRootView.setVisibility(View.VISIBLE);
        giftView.setVisibility(View.VISIBLE);
        halfEmptyView.setVisibility(View.VISIBLE);
        emptyBottomView.setVisibility(View.VISIBLE);
        giftRootView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_slid_up));
        if (isAddCurPage) {
            viewpager.setCurrentItem(indexPage);
        }
        if (indexPage == 0) {
            mLucklistFragment.setFirstView();
        } else if (indexPage == 1) {
            mLuxuriousFragment.setFirstView();
        } else if (indexPage == 2) {
            mPackBackFragment.setFirstView();
        }

    }

    private void showDoubleHitView(String giftId, String cid, int is_prop) {
        // Gift id "92" and category "9" both skip the combo countdown. Props hide the panel
        // entirely so only the countdown remains; regular gifts keep the empty areas visible.
        if (!giftId.equals("92") && !cid.equals("9")) {
            if (is_prop == 1) {
                layoutTimeCount2.setVisibility(View.VISIBLE);
                giftView.setVisibility(View.GONE);
                halfEmptyView.setVisibility(View.GONE);
                emptyBottomView.setVisibility(View.GONE);
            } else {
                layoutTimeCount2.setVisibility(View.VISIBLE);
                halfEmptyView.setVisibility(View.VISIBLE);
                emptyBottomView.setVisibility(View.VISIBLE);
            }
            giftView.getVisibility();
        }

    }


    private void showChargeVipDialog(String msg) {
        CommDialog dialog = new CommDialog();
        // OK opens the VIP page and closes the panel; cancel keeps it open.
        dialog.CommDialog(getActivity(), "VIP等级不足", msg, false, R.color.main_red, "前往充值", "取消", new CommDialog.Callback() {
            @Override
            public void onOK() {
                goToBuyVip();
                dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Called by the host with the send result. With quantity "10", the first result of a combo
     * sets giftCount to 10 and clears isFristMulti, and a second result within the window makes it
     * 20. If the window has already ended, the count restarts at 1 and the next send picks a new
     * track.
     */
    public void getBuygrabForResult(GiftAnimationModel.DataBean data, GiftModel giftModel) {
        if (null == data) {
            return;
        }
        if (isMultiClick) {
            if (isFristMulti) {
                isFristMulti = false;
                giftCount = Integer.parseInt(selceteNum);
            } else {
                giftCount = giftCount + Integer.parseInt(selceteNum);
            }
        } else {
            isFristMulti = true;
            giftCount = 1;
        }
        // The balance is updated only when the result carries one; the coin label is refreshed at
        // the end either way.
        if (data.getRemainCoins() != null)
            UserInfoManager.INSTANCE.getUserInfo().setCoin(data.getRemainCoins());
        GiftAnimationModel giftAnimation = new GiftAnimationModel().makeGiftAnimationModel(data, giftModel, mGiftSenderName
                , mSenderId, UserInfoManager.INSTANCE.getUserInfo(), selceteNum, giftCount, selectTrack);
        if (mOnSendGiftListern != null) {
            mOnSendGiftListern.afterSendGift(isLiver, giftAnimation);
        }
        strCoins.setText(UserInfoManager.INSTANCE.getUserInfo().getCoin());
    }

    /**
     * Host-side contract: sendGift performs the send, afterSendGift receives the animation model,
     * and dismissGiftDialog runs on every dismiss.
     */
    public interface OnSendGiftListern {
        void sendGift(String userId, boolean isLiver, GiftModel giftModel, String multiNum, int is_buyCards);

        void afterSendGift(Boolean isLiver, GiftAnimationModel giftAnimationModel);

        void dismissGiftDialog();
    }
}
