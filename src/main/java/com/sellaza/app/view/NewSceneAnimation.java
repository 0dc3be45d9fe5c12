/*
 * Plays big gift effects one at a time from the shared App.giftList, whose head entry is the one
 * on screen. initShowBiggift binds the views, prepares sound players and the video end listener,
 * appends the gift, and starts playback only when the list was empty. setPlay then shows a sliding
 * text banner for the head, plus either a timed SanGuo banner, a transparent MP4 or an SVGA
 * animation. The 5000 ms banner task, the SVGA loop end, a video end state, a failure and the
 * 60000 ms fallback each remove the head and call setPlay again, so the queue drains in order.
 * stopSvga clears the list and frees the players.
 */
package com.sellaza.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrinor.player.PlayerStatusListener;
import com.fenrinor.player.video.transparent.TranspVideoPlayer;
import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.utils.ScreenUtils;
import com.sellaza.app.view.danmu.AnimationHelper;
import com.sellaza.base.bean.GiftAnimationModel;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quararen.logger.LogUtil;
import com.quararen.ut.MainThreadHelper;

import java.net.URL;

import org.jetbrains.annotations.NotNull;

public class NewSceneAnimation {
    /**
     * Context from the constructor; used for the sound players and the screen-width animations,
     * while the SVGA parser uses the context passed to initShowBiggift.
     */
    private Context context;
    /**
     * Banner view supplied by initShowBiggift; it is null until then, so setPlay must not run
     * before that call.
     */
    private TextView BigGifContent;
    private RelativeLayout relativeLayout;
    /**
     * Built without an explicit Looper, so the instance must be created on a thread that has one.
     * Message 1 is a 60000 ms fallback that drops the head entry, hides the SVGA view and starts
     * the next entry if no end callback cancels it first.
     */
    private Handler handler =  new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (App.giftList.size() > 0) {
                    if ( mImageView != null) {
                        mImageView.setVisibility(View.GONE);
                    }
                    LogUtil.d("gift--- App.giftList.remove111");
                    App.giftList.remove(0);
                    setPlay();
                }
            }
            return false;
        }}) ;
    private TranspVideoPlayer mTransVideoView;
    /**
     * Non-null while the video end listener is registered on mTransVideoView; freeMp4 resets it to
     * null.
     */
    private PlayerStatusListener transCtroller;  //透明播放器播放回调

    /**
     * Preloaded gift sounds, created in initShowBiggift only for non-SanGuo gifts and only while
     * null, and set back to null by releasePlayer so the next call creates them again.
     */
    private MediaPlayer mediaPlayer1;
    private MediaPlayer mediaPlayer;
    private MediaPlayer mediaPlayer2;
    private MediaPlayer mediaPlayer3;
    private MediaPlayer mediaPlayer4;
    private SVGAImageView mImageView;
    private Animation animIn;
    private Animation animOut;
    private String roomHostName;
    /**
     * Ends a SanGuo banner: posted 5000 ms after it slides in, it slides the banner out over 500
     * ms, drops the head entry and starts the next one.
     */
    private Runnable animTaskRunnable = () -> {
        animOut = AnimationHelper.createTranslateAnim(context, 0, -(ScreenUtils.getScreenW(context)), 500);
        BigGifContent.startAnimation(animOut);
        removeGiftList();
        setPlay();
    };
    private SVGACallback callback = new SVGACallback() {
        @Override
        public void onPause() {
        }

        // Stops only mediaPlayer, the gift id 63 sound, and the drawable; it does not advance the
        // queue, which onRepeat does.
        @Override
        public void onFinished() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            if (mImageView != null) {
                mImageView.stopAnimation(true);
                mImageView.clearAnimation();
            }
        }

        @Override
        public void onRepeat() {
            if (handler != null ){
                handler.removeMessages(1);
            }
            if (mImageView != null) {
                mImageView.stopAnimation(true);
                mImageView.clearAnimation();
                mImageView.setVisibility(View.GONE);
            }
            removeGiftList();
            animOut = AnimationHelper.createTranslateAnim(context, 0, -(ScreenUtils.getScreenW(context)), 500);
            BigGifContent.startAnimation(animOut);
            if (BigGifContent != null) {
                BigGifContent.setVisibility(View.GONE);
            }
            setPlay();
        }

        @Override
        public void onStep(int i, double v) {

        }
    };
    /**
     * Recreated on every initShowBiggift call, and setPlay runs only after that, so it is set
     * whenever playSvgaAnim uses it.
     */
    private SVGAParser parser;

    public NewSceneAnimation (Context context){
        this.context = context;
    }

    /**
     * Makes the SVGA view, video view and banner visible and plays the URL as video; its end is
     * handled by the state 9 or 10 branch of transCtroller.
     */
    private void playMp4Anim(GiftAnimationModel giftModel) {
        LogUtil.d("gift---playMp4Anim---");
        mImageView.setVisibility(View.VISIBLE);
        mTransVideoView.setVisibility(View.VISIBLE);
        BigGifContent.setVisibility(View.VISIBLE);
        mTransVideoView.setVideoUri(Uri.parse(giftModel.getAnimation()), null, false);
        mTransVideoView.start();
    }
    //礼物动画
    private void playSvgaAnim(GiftAnimationModel giftModel, String animation) {
        // A null, empty or non-svga URL, or a parse failure, drops the head entry instead of
        // showing it and starts the next one.
        if (animation != null && !animation.isEmpty()) {
            // Any URL containing svga anywhere qualifies, for example a .svga file with a query
            // string; the parse result arrives later in the ParseCompletion callback.
            if (animation.contains("svga")){
                mImageView.setVisibility(View.VISIBLE);
                try {
                    parser.decodeFromURL(new URL(animation), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            mImageView.setImageDrawable(drawable);
                            mImageView.startAnimation();
                            mImageView.setCallback(callback);
                            // Gift ids 24, 63, 67, 90 and 109 each start one preloaded sound; any
                            // other id plays silently, and setMediaPlay skips a player that is
                            // null, such as after releasePlayer.
                            if (giftModel.getId() == 24) {
                                setMediaPlay(mediaPlayer4);
                            }else if (giftModel.getId() == 63) {
                                setMediaPlay(mediaPlayer);
                            } else if (giftModel.getId() == 67) {
                                setMediaPlay(mediaPlayer2);
                            } else if (giftModel.getId() == 90) {
                                setMediaPlay(mediaPlayer3);
                            } else if (giftModel.getId() == 109) {
                                setMediaPlay(mediaPlayer1);
                            }
                        }

                        @Override
                        public void onError() {
                            skipGift();
                            //没有得到正确的Svg资源
                        }
                    });
                } catch (Exception e) {
                    skipGift();
                    System.out.print(true);
                }
            } else {
                skipGift();
            }
        } else {
            skipGift();
        }
    }

    /**
     * Ends a gift that cannot be shown: cancels its fallback, drops it and starts the next.
     */
    private void skipGift() {
        if (handler != null) {
            handler.removeMessages(1);
        }
        removeGiftList();
        setPlay();
    }

    /**
     * Stops, releases and nulls all five players; nulling lets initShowBiggift create fresh ones
     * and makes setMediaPlay skip them meanwhile.
     */
    private void releasePlayer(){
        if (mediaPlayer !=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
        if (mediaPlayer2!=null) {
            mediaPlayer2.stop();
            mediaPlayer2.release();
            mediaPlayer2=null;
        }
        if (mediaPlayer3!=null) {
            mediaPlayer3.stop();
            mediaPlayer3.release();
            mediaPlayer3=null;
        }
        if (mediaPlayer4!=null) {
            mediaPlayer4.stop();
            mediaPlayer4.release();
            mediaPlayer4=null;
        }
        if (mediaPlayer1!=null) {
            mediaPlayer1.stop();
            mediaPlayer1.release();
            mediaPlayer1=null;
        }
    }

    private void removeGiftList() {
        // Removes index 0 only when the list is non-empty, so an end callback arriving after
        // stopSvga cleared the list removes nothing.
        if (App.giftList.size() > 0) {
            App.giftList.remove(0);
            LogUtil.d("gift--- App.giftList.remove222");
        }
    }

    private void setMediaPlay(MediaPlayer mediaPlayer) {
        // Starts the player at once; the prepared listener starts it again whenever it is prepared
        // later. MediaPlayer.create returns either a prepared player or null, hence the null
        // check.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    private void setPlay() {
        LogUtil.d("gift---setPlay-->" + App.giftList.size());
        if (App.giftList.size() > 0) {
            if (App.giftList.get(0) != null) {
                if (App.giftList.get(0).isSanGuo()) {
                    GiftAnimationModel giftModel = App.giftList.get(0);
                    // The user name is HTML-escaped, so a name such as a<b renders literally
                    // instead of as markup, and String.valueOf turns a null name into the text
                    // null.
                    BigGifContent.setText(
                            Html.fromHtml("恭喜"
                                    + "<font color='#ffde22'>"
                                    + TextUtils.htmlEncode(String.valueOf(giftModel.getUserName()))
                                    + " </font> 在群雄逐鹿成功支援并获得了 <font color='#ffde22'>"
                                    + giftModel.getGiftAmount()
                                    + " </font> 啾币"
                            )
                    );
                    BigGifContent.setVisibility(View.VISIBLE);
                    animIn = AnimationHelper.createTranslateAnim(context, ScreenUtils.getScreenW(context), 0, 1000);
                    BigGifContent.startAnimation(animIn);
                    // The SanGuo banner stays for 5000 ms until animTaskRunnable ends it; this
                    // path arms no 60000 ms fallback.
                    MainThreadHelper.postDelayed(animTaskRunnable, 5000);
                    relativeLayout.setVisibility(View.VISIBLE);
                } else {
                    if (handler != null){
                        // Armed before playback starts. The SVGA onRepeat and video end callbacks
                        // and the SVGA failure paths cancel it.
                        handler.sendEmptyMessageDelayed(1, 60000);
                    }
                    GiftAnimationModel giftModel = App.giftList.get(0);
                    // With no recipient name, the room host name from initShowBiggift is shown as
                    // the receiver; otherwise the recipient name is shown.
                    if (TextUtils.isEmpty(giftModel.getOthersName())) {
                        BigGifContent.setText(
                                Html.fromHtml("<font color='#ffde22'>"
                                        + TextUtils.htmlEncode(String.valueOf(giftModel.getUserName()))
                                        + " </font> 赠送给 <font color='#ffde22'>"
                                        + TextUtils.htmlEncode(String.valueOf(roomHostName))
                                        + " </font> 一个"
                                        + giftModel.getName()
                                )
                        );
                    } else {
                        BigGifContent.setText(
                                Html.fromHtml("<font color='#ffde22'>"
                                        + TextUtils.htmlEncode(String.valueOf(giftModel.getUserName()))
                                        + "</font> 赠送给 <font color='#ffde22'>"
                                        + TextUtils.htmlEncode(String.valueOf(giftModel.getOthersName()))
                                        + " </font>一个"
                                        + giftModel.getName()
                                )
                        );
                    }
                    BigGifContent.setVisibility(View.VISIBLE);
                    animIn = AnimationHelper.createTranslateAnim(context, ScreenUtils.getScreenW(context), 0, 1000);
                    BigGifContent.startAnimation(animIn);
                    relativeLayout.setVisibility(View.VISIBLE);
                    // A URL ending in mp4 plays as transparent video and any other non-empty
                    // animation URL goes to SVGA; an empty one falls back to the svga field. For
                    // example, x.mp4 gives video, while an empty value with svga y.svga gives
                    // SVGA.
                    if (!TextUtils.isEmpty(giftModel.getAnimation())) {
                        if (giftModel.getAnimation().endsWith("mp4")) {
                            playMp4Anim(giftModel);
                        } else {
                            playSvgaAnim(giftModel, giftModel.getAnimation());
                        }
                    } else {
                        playSvgaAnim(giftModel, giftModel.getSvga());
                    }
                }
            }
        }
    }

    /**
     * Unregisters and stops only while a listener is registered, then clears transCtroller so the
     * next non-SanGuo initShowBiggift registers a fresh one.
     */
    public void freeMp4(){
        if (mTransVideoView != null){
            if (transCtroller != null){
                mTransVideoView.setPlayerStatusListener(transCtroller, false);
                mTransVideoView.stop();
                transCtroller = null;
            }
        }
    }

    /**
     * Each call replaces the bound views and host name used by all queued entries; playback starts
     * only when the new gift is the list's only entry, otherwise the running chain reaches it
     * later.
     */
    public void initShowBiggift(String roomHostName, SVGAImageView mImageView, TranspVideoPlayer mTransVideoView, TextView view, GiftAnimationModel model,RelativeLayout relativeLayout, Context context) {
        this.mImageView = mImageView;
        this.relativeLayout = relativeLayout;
        this.roomHostName = roomHostName;
        this.mTransVideoView = mTransVideoView;
        BigGifContent = view;
        if (!model.isSanGuo()) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this.context, R.raw.kiss_music);
            }
            if (mediaPlayer2 == null) {
                mediaPlayer2 = MediaPlayer.create(this.context, R.raw.jian20_music);
            }
            if (mediaPlayer3 == null) {
                mediaPlayer3 = MediaPlayer.create(this.context, R.raw.birdfarm_music);
            }
            if (mediaPlayer4 == null) {
                mediaPlayer4 = MediaPlayer.create(this.context, R.raw.qinming_music);
            }
            if (mediaPlayer1 == null) {
                mediaPlayer1 = MediaPlayer.create(this.context, R.raw.around_word_music);
            }
            // Guarded by transCtroller == null so the listener is registered only once, until
            // freeMp4 unregisters it.
            if (transCtroller == null && this.mTransVideoView != null) {
                transCtroller = new PlayerStatusListener() {
                    @Override
                    public void onPlayStateChanged(int state) {
                        // 9 and 10 end the transparent video (completed or failed)
                        if (state == 9 || state == 10) {
                            if (NewSceneAnimation.this.mTransVideoView != null) {
                                NewSceneAnimation.this.mTransVideoView.setVisibility(View.GONE);
                            }
                            animOut = AnimationHelper.createTranslateAnim(NewSceneAnimation.this.context, 0, -(ScreenUtils.getScreenW(NewSceneAnimation.this.context)), 500);
                            BigGifContent.startAnimation(animOut);
                            TextView tv = BigGifContent;
                            // Cancels the fallback before advancing, so the 60000 ms message armed
                            // for this entry cannot also drop the next one.
                            if (handler != null){
                                handler.removeMessages(1);
                            }
                            LogUtil.d("gift---播放状态变化回调");
                            removeGiftList();
                            setPlay();
                        }
                    }
                    @Override
                    public void onPlayModeChanged(int mode) {
                    }
                };
                this.mTransVideoView.setPlayerStatusListener(transCtroller, true);
            }
        }
        this.relativeLayout.setVisibility(View.VISIBLE);
        parser = new SVGAParser(context);
        // Appends before checking the size; a size of 1 means nothing was playing, so the chain
        // must be started here.
        App.giftList.add(model);
        LogUtil.d("gift---initShowBiggift-->" + App.giftList.size());
        if (App.giftList.size() == 1) {
            setPlay();
        }
    }

    /**
     * Resets everything: cancels the fallback, hides the views, clears the queue, releases all
     * sound players and frees the video listener, so the next initShowBiggift starts from an empty
     * list and recreates them.
     */
    public void stopSvga() {
        if (handler != null){
            handler.removeMessages(1);
        }
        if (mImageView != null) {
            mImageView.stopAnimation(true);
            mImageView.clearAnimation();
            mImageView.setVisibility(View.GONE);
        }
        if (BigGifContent != null) {
            BigGifContent.clearAnimation();
            BigGifContent.setVisibility(View.GONE);
        }
        if (App.giftList.size() > 0) {
            App.giftList.clear();
        }
        releasePlayer();
        freeMp4();
    }
}
