/*
 * Animates a random number of coin images in straight lines from a start point to an end point,
 * with staggered delays, all in one AnimatorSet. When the set ends, the coins are removed and the
 * running state is cleared. The set and its start point are kept so callers can ask whether coins
 * are already flying from that point.
 */
package com.sellaza.app.giftAnimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sellaza.app.R;

import java.util.Random;

/**
 * The coins that fly from a gift slot to the room's diamond counter after a big own gift.
 */
public class Gif500CoinView extends FrameLayout {
    private final Random random = new Random();
    private int minNum = 15;
    private int maxNum = 20;
    private AnimatorSet running;
    private PointF runningFrom;

    public Gif500CoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Between min and max coins fly. */
    public void setDiamondNum(int min, int max) {
        minNum = min;
        maxNum = max;
    }

    /** Coins are already flying from this point. */
    public boolean isShowing(PointF startPointF) {
        return running != null && running.isRunning() && startPointF.equals(runningFrom);
    }

    public void showAnima(PointF start, PointF end, Animator.AnimatorListener listener) {
        // The count is uniform in min..max inclusive: with 15 and 20, nextInt(6) gives 0 to 5, so
        // 15 to 20 coins. If max is below min, the bound is clamped to 1 and exactly min coins
        // fly.
        int num = minNum + random.nextInt(Math.max(1, maxNum - minNum + 1));
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        for (int i = 0; i < num; i++) {
            ImageView coin = new ImageView(getContext());
            coin.setImageResource(R.drawable.gift_coin);
            addView(coin, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            ObjectAnimator x = ObjectAnimator.ofFloat(coin, "translationX", start.x, end.x);
            ObjectAnimator y = ObjectAnimator.ofFloat(coin, "translationY", start.y, end.y);
            // Coin i leaves i×30 ms after the first, so with 20 coins the last leaves 570 ms in;
            // each then moves for the set's 800 ms.
            x.setStartDelay(i * 30L);
            y.setStartDelay(i * 30L);
            // The first x animation anchors the builder; every later x and y is joined to it, so
            // all start together apart from their delays.
            builder = builder == null ? set.play(x) : builder.with(x);
            builder.with(y);
        }
        set.setDuration(800);
        set.addListener(listener);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeAllViews();
                running = null;
            }
        });
        running = set;
        runningFrom = start;
        set.start();
    }
}
