/*
 * Overlays live-room gift effects: four GiftShowView slots fed through an AnimationFactory queue,
 * a big-gift scene animation, an enter-effect SVGA view and a coin-flight view. initGiftAnim must
 * run first, because it creates the vibrator, the NewSceneAnimation and the factory that
 * startGiftAnim, sanGuoAnim and the coin listener rely on. startGiftAnim is the main entry: it may
 * report a gift chat line through OnGiftAnimNotifyListener, sets every slot's priority type, plays
 * a big effect for cid 2 and queues the gift in the factory. For the logged-in user's own gifts
 * the slots call on500BeiLister, which vibrates and flies coins toward endView. clearContent
 * empties pending effects, while onDestroy also drops the factory.
 */
package com.sellaza.app.giftAnimation;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Vibrator;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.fenrinor.player.video.transparent.TranspVideoPlayer;
import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.giftAnimation.anim.GiftShowView;
import com.sellaza.app.model.ChatLineModel;
import com.sellaza.app.model.GiftInfoMsgModel;
import com.sellaza.im.MsgModel;
import com.sellaza.app.room.fragment.BaseRoomLiveFragment;
import com.sellaza.app.utils.NetWorkGlideImageGetter;
import com.sellaza.app.utils.SVGAPlayUtil;
import com.sellaza.app.utils.Utility;
import com.sellaza.app.view.NewSceneAnimation;
import com.sellaza.app.view.RichText;
import com.sellaza.base.IgiftView;
import com.sellaza.base.bean.GiftAnimationModel;
import com.sellaza.base.bean.user.UserInfoModel;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.JsonUtil;
import com.sellaza.base.widget.AnimationFactory;
import com.opensource.svgaplayer.SVGAImageView;
import com.quararen.ut.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftAnimView extends FrameLayout implements LifecycleObserver {
    private Context context;
    private View endView;
    GiftShowView giftShowA;
    GiftShowView giftShowB;
    GiftShowView giftShowC;
    GiftShowView giftShowD;
    private SVGAImageView svgaImageView;

    RelativeLayout rlMyselfBigAnimationRoot;
    private NewSceneAnimation newSceneAnimation;
    private SVGAImageView BigGift;
    private TranspVideoPlayer transVideoView;
    private RelativeLayout BigGiftView;
    private TextView BigGifContent;
    private AnimationFactory animationFactory;
    private RelativeLayout grandView;
    private LinearLayout llMyselfWin;
    private String mutil;
    protected Gif500CoinView gif500CoinView;
    private GiftInfoMsgModel model;
    private OnGiftAnimNotifyListener mOnGiftAnimNotifyListener;
    public GiftAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated without a parent and then attached with addView, so all the slot
        // and effect views live inside this FrameLayout.
        View view = View.inflate(getContext(), R.layout.live_room_giftanim, null);
        giftShowA =  view.findViewById(R.id.giftShowA);
        giftShowA.number = 1;
        giftShowB =  view.findViewById(R.id.giftShowB);
        giftShowC = view.findViewById(R.id.giftShowC);
        giftShowD = view.findViewById(R.id.giftShowD);
        BigGift = view.findViewById(R.id.BigGift);
        transVideoView = view.findViewById(R.id.transVideoView);
        BigGiftView = view.findViewById(R.id.BigGiftView);
        BigGifContent = view.findViewById(R.id.BigGif_content);
        grandView = view.findViewById(R.id.grandView1);
        svgaImageView = view.findViewById(R.id.svgaImageViewNew);
        llMyselfWin = view.findViewById(R.id.ll_grand_prix_beishu1);
        gif500CoinView = view.findViewById(R.id.gif500CoinView);
        // This uses the same id as grandView, so both fields point at one view.
        rlMyselfBigAnimationRoot = view.findViewById(R.id.grandView1);
        addView(view);
    }
    private Vibrator vibrator ;
    /**
     * Vibrator pattern: wait 100 ms, vibrate 10 ms, pause 100 ms, vibrate 1000 ms; every vibrate
     * call here passes repeat -1, so it plays once.
     */
    long pattern[] = {100,10,100,1000};
    /**
     * Until this runs, animationFactory stays null, so startGiftAnim skips queueing; endView is
     * the coin-flight target used by on500BeiLister.
     */
    public void initGiftAnim(BaseRoomLiveFragment baseRoomLiveFragment, View endView) {
        this.endView = endView;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        newSceneAnimation = new NewSceneAnimation(getContext());
        // The slots go to AnimationFactory in the order B, C, D, A.
        List<IgiftView> list = new ArrayList<>();
        list.add(giftShowB);
        list.add(giftShowC);
        list.add(giftShowD);
        list.add(giftShowA);
        animationFactory = new AnimationFactory(list);
        // All four slots share the one listener, so any slot can start the coin effect.
        giftShowB.on500AnimaListener = giftShowC.on500AnimaListener = giftShowD.on500AnimaListener = giftShowA.on500AnimaListener = on500BeiLister;
        // The factory observes the fragment's lifecycle directly, apart from this view's own
        // onDestroy.
        baseRoomLiveFragment.getLifecycle().addObserver(animationFactory);
    }
    private GiftShowView.On500AnimaListener on500BeiLister = new GiftShowView.On500AnimaListener() {
        @Override
        public void onStartPlay(PointF startPointF, GiftAnimationModel model) {
            // Only gifts whose uid equals the logged-in user's uid go on; a null model or a
            // missing user info skips everything.
            if (model != null && UserInfoManager.INSTANCE.getUserInfo() != null && model.getUid() == UserInfoManager.INSTANCE.getUserInfo().getUid()) {
                // With the GiftSwitchState preference on (the default is true), every own gift
                // vibrates; with it off, only gifts whose is_luck is false vibrate.
                if (SpUtil.getInstance("GiftSwitch").getBoolean("GiftSwitchState",true)){
                    vibrator.vibrate(pattern,-1);}else {
                    if (!model.is_luck){
                        vibrator.vibrate(pattern,-1);
                    }
                }
                // If the coin view reports it is already showing for this start point, the method
                // returns after vibrating, with no new coin flight.
                if (gif500CoinView.isShowing(startPointF)) {
                    return;
                }
                // The diamond count is set before showAnima so the flight uses the amount for this
                // gift's svgatype.
                setDiamondNum(model);
                if (endView != null){
                rlMyselfBigAnimationRoot.setVisibility(VISIBLE);
                PointF endPoint = new PointF();
                int[] location = new int[2];
                // The end point is endView's top-left corner in screen coordinates, e.g. location
                // {540, 1800} gives a flight from startPointF to (540, 1800).
                endView.getLocationOnScreen(location);
                    endPoint.x = location[0];
                    endPoint.y = location[1];
                    gif500CoinView.showAnima(startPointF, endPoint, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // A cancelled flight also stops the vibration started above; a normal
                            // end leaves it to finish by itself.
                            vibrator.cancel();
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
                // The root is made visible even when endView is null and no flight starts.
                rlMyselfBigAnimationRoot.setVisibility(VISIBLE);
            }
        }
    };

    /**
     * Builds a model flagged with setSanGuo and plays it straight through the big-gift scene with
     * an empty position, bypassing the slot queue.
     */
    public void sanGuoAnim(String name,int num){
        GiftAnimationModel m=new GiftAnimationModel();
        m.setSanGuo(true);
        m.setUserName(name);
        m.setGiftAmount(num);
        newSceneAnimation.initShowBiggift("",BigGift, transVideoView, BigGifContent, m, BigGiftView, context);
    }
    private ArrayList<GiftAnimationModel> giftAnimationModelArrayList = new ArrayList<>();
    @SuppressLint("WrongThread")
    public void startGiftAnim(GiftAnimationModel giftAnimationModel, int giftPriority, String giftAnimViewPosition, boolean isSelf) {

        // A null model returns before any slot type is changed.
        if (giftAnimationModel == null)  return;


        // Gifts marked isSelf send no chat line from here.
        if (!isSelf) {
            setGiftInfo(giftAnimationModel);
        }
        // All four slots get the same priority on every call, so the latest gift's priority
        // applies to the whole queue.
        this.giftShowA.setType(giftPriority);
        this.giftShowB.setType(giftPriority);
        this.giftShowC.setType(giftPriority);
        this.giftShowD.setType(giftPriority);

        //cid 为 2 时播放大礼物特效
        if (giftAnimationModel.getCid() == 2) {
            // The big effect plays in addition to the slot queue below, not instead of it.
            newSceneAnimation.initShowBiggift(giftAnimViewPosition,BigGift, transVideoView, BigGifContent, giftAnimationModel, BigGiftView, context);
        }

        // A gift amount of 0 is not queued, so a cid 2 gift with amount 0 shows only the big
        // effect.
        if (animationFactory == null ||
                (giftAnimationModel.getGiftAmount() == 0)) {

        } else {
            animationFactory.onNewAnimaArrive(giftAnimationModel);
        }
    }

    /**
     * Turns the gift into a GiftInfoMsgModel and hands it to the notify listener as a chat line.
     */
    private void setGiftInfo(GiftAnimationModel giftAnimationModel) {
        // A cid 1 gift from someone other than the current user is dropped; for other cids every
        // sender is reported.
        if (giftAnimationModel.cid==1 && giftAnimationModel.uid!=UserInfoManager.INSTANCE.getUserId()){
            return;
        }
        model = new GiftInfoMsgModel();
        model.setSenderName(giftAnimationModel.getUserName());
        model.setGiftName(giftAnimationModel.getName());
        model.setReceiveName(giftAnimationModel.otherName);
        model.setGiftCount(String.valueOf(giftAnimationModel.getGiftCount()));
        // The cid is always written as "1" and the type as 0, whatever the incoming gift's cid
        // was.
        model.setCid(String.valueOf(1));
        model.setMultiple(giftAnimationModel.data.getMutil());
        model.setType(0);
        model.setPrice(String.valueOf(giftAnimationModel.getPrice()));
        // A non-numeric otherUserId makes parseInt throw NumberFormatException before the listener
        // is called.
        model.setAuid(Integer.parseInt(giftAnimationModel.getOtherUserId()));

        model.setIs_mysterious(giftAnimationModel.isIs_mysterious());
        model.setUid(giftAnimationModel.uid+"");
        mOnGiftAnimNotifyListener.setGiftInfoChatLine(model);

    }
    /**
     * Writes a system chat line only when the multiplier is not "0": lucky gifts always get it,
     * and other gifts only when cid is 8 and the parsed multiplier is above 0.
     */
    private void buildGiftInfoModle(GiftAnimationModel giftAnimationModel) {
        if (giftAnimationModel ==null)return;
        if (!(giftAnimationModel.getData().getMutil().equals("0"))){
            if (giftAnimationModel.is_luck){
                //中奖的礼物
                buildMsgModle(10,"系统消息，您送出"+giftAnimationModel.name+"中得"+giftAnimationModel.data.getMutil()+"倍大奖");
            }else {
                //超级大奖的礼物
                if (giftAnimationModel.cid ==8){
                    // For example, mutil "5" with is_luck false and cid 8 parses to 5 and sends
                    // the line, while cid 3 sends nothing.
                    int multiple = Integer.valueOf(giftAnimationModel.data.getMutil());
                    if (multiple>0){
                        buildMsgModle(10,"系统消息，您送出"+giftAnimationModel.name+"中得"+giftAnimationModel.data.getMutil()+"倍大奖");

                    }
                }
            }
        }
    }
    /**
     * Receiver for the chat lines this view builds, set through setOnGiftAnimNotifyListener.
     */
    public interface OnGiftAnimNotifyListener {
        void setChatLine(ChatLineModel chatLineModel);

        void setGiftInfoChatLine(GiftInfoMsgModel chatLineModel);
    }
    /**
     * The chat line always describes the logged-in user, with actionCodeEnter as the action code
     * and normal_msg as the text.
     */
    private void buildMsgModle(int actionCodeEnter, String normal_msg) {
        UserInfoModel userInfoModel = UserInfoManager.INSTANCE.getUserInfo();
        ChatLineModel chatLineModel = new ChatLineModel();
        chatLineModel.userAction = actionCodeEnter;
        chatLineModel.userId = userInfoModel.getUid();
        chatLineModel.headPic = userInfoModel.getAvatar();
        chatLineModel.nickName = userInfoModel.getNickname();
        chatLineModel.vipLevel = userInfoModel.getVip_level();
        chatLineModel.goodnum_type = App.goodnum_type;
        // The boolean App flag is stored as 1 or 0.
        chatLineModel.isPotential = App.isPotential ? 1 : 0;
        chatLineModel.normal_Msg = normal_msg;
        MsgModel msgModel = new MsgModel(userInfoModel.getLevel() + "", userInfoModel.getCharm_level(), userInfoModel.getVip_level(),normal_msg,userInfoModel);
        // The full MsgModel is serialized to JSON and carried in msg next to the plain fields.
        chatLineModel.msg = JsonUtil.getInstance().toJson(msgModel);
       mOnGiftAnimNotifyListener.setChatLine(chatLineModel);
    }

    /**
     * 用数字图片和倍数图片拼出中奖倍数
     * **/
    private void loadMultiple(int multiple, LinearLayout layout) {
        // Old digit views are removed first, so repeated calls replace rather than stack.
        layout.removeAllViews();
        // Splitting on "" yields one piece per character, e.g. 25 becomes "2" and "5", giving
        // shuzi2.png, shuzi5.png and then beishu.png.
        String[] digits = String.valueOf(multiple).split("");
        StringBuilder html = new StringBuilder();
        for (String digit : digits) {
            // Empty pieces that split can yield are skipped so no image path without a digit is
            // built.
            if (!digit.isEmpty()) {
                html.append("<img src='file:///android_asset/medal/shuzi");
                html.append(digit);
                html.append(".png");
                html.append("'>");
            }
        }
        html.append("<img src='file:///android_asset/medal/beishu.png'>");
        TextView textView = new RichText(getContext());
        // Nothing is added when Utility.isDestroy reports the hosting activity as destroyed, which
        // leaves the layout empty after removeAllViews.
        if (!Utility.isDestroy((Activity) context)) {
            NetWorkGlideImageGetter imageGetter = new NetWorkGlideImageGetter(getContext(), textView);
            Spanned spanned = Html.fromHtml(html.toString(), imageGetter, null);
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(1);
            textView.setText(spanned);
            layout.addView(textView);
        }
    }

    private void loadWinMultiple(int multiple, LinearLayout layout) {
        loadMultiple(multiple, layout);
        layout.setVisibility(VISIBLE);
        // The layout grows from 0 to full size around its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        // With the 1500 ms offset and 500 ms duration, the scale finishes 2000 ms after the call,
        // while the vibration starts at once.
        scaleAnimation.setStartOffset(1500);
        layout.startAnimation(scaleAnimation);
        vibrator.vibrate(pattern, -1);
    }

    /**
     * Only svgatype 1 and 2 change the count; any other value leaves the coin view as it was.
     */
    private void setDiamondNum(GiftAnimationModel giftAnimationModel) {
        if (giftAnimationModel.getSvgatype() == 1) {
            gif500CoinView.setDiamondNum(15, 20);
        }else if (giftAnimationModel.getSvgatype() == 2) {
            gif500CoinView.setDiamondNum(35, 45);}
    }

    /**
     * Runs only if this view is registered as a lifecycle observer; it stops vibration and tears
     * down the queue.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (giftAnimationModelArrayList != null) {
            giftAnimationModelArrayList.clear();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }

        if (animationFactory != null) {
            animationFactory.onDestroy();
            // Nulling the factory makes later startGiftAnim calls skip queueing instead of using a
            // destroyed factory.
            animationFactory = null;
        }
    }


    /**
     * Unlike onDestroy, the factory is kept, so gifts arriving afterwards can still be queued.
     */
    public void clearContent() {
        svgaImageView.clearAnimation();
        if (animationFactory != null) {
            animationFactory.clear();
        }
        if (giftAnimationModelArrayList != null) {
            giftAnimationModelArrayList.clear();
        }

        if (newSceneAnimation != null) {
            newSceneAnimation.stopSvga();
        }
    }

    /**
     * Shows the enter-effect view and passes the message's svga, uid, nickname and colors to
     * SVGAPlayUtil.
     */
    public void enterEffects(MsgModel model ) {
            svgaImageView.setVisibility(VISIBLE);
            SVGAPlayUtil.getInstance().setpropInusePlay(context, svgaImageView,model.svga, model.uid, model.nickname, model.numColor, model.nameColor);

    }

    /**
     * Must be set before a gift reaches setGiftInfo, which calls the listener without a null
     * check.
     */
    public void setOnGiftAnimNotifyListener(OnGiftAnimNotifyListener onGiftAnimNotifyListener) {
        this.mOnGiftAnimNotifyListener = onGiftAnimNotifyListener;
    }
}
