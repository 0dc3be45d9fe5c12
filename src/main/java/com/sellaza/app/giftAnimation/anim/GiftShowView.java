/*
 * Each new gift either starts a fresh display or, when it matches the sender, gift and receiver
 * already shown, adds to the running count. Every arrival restarts a 3 s timer whose expiry calls
 * clear. The shown model doubles as the busy flag. Gifts with a non-zero svgatype also report the
 * slot's screen position to the listener, so coins can fly from it.
 */
package com.sellaza.app.giftAnimation.anim;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellaza.app.R;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.base.IgiftView;
import com.sellaza.base.bean.GiftAnimationModel;

/**
 * One gift slot of the room: sender, gift and a count that grows while the same gift keeps
 * coming; it hides itself after SHOW_TIME ms without a new one.
 */
public class GiftShowView extends LinearLayout implements IgiftView {
    private static final long SHOW_TIME = 3000;

    /** The slot's number (slot A is 1). */
    public int number;
    public On500AnimaListener on500AnimaListener;
    private int type;
    private GiftAnimationModel current;
    private int count;
    private final ImageView ivHead;
    private final ImageView ivGift;
    private final TextView tvName;
    private final TextView tvGift;
    private final TextView tvCount;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks can cancel the pending hide before a new one is
     * posted.
     */
    private final Runnable hide = this::clear;

    public GiftShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.gift_show_view, this);
        ivHead = findViewById(R.id.ivGiftHead);
        ivGift = findViewById(R.id.ivGiftImg);
        tvName = findViewById(R.id.tvGiftSender);
        tvGift = findViewById(R.id.tvGiftName);
        tvCount = findViewById(R.id.tvGiftCount);
        setVisibility(INVISIBLE);
    }

    /** The priority of the gifts shown. */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean isBusy() {
        return current != null;
    }

    @Override
    public boolean isShowAnima(GiftAnimationModel model) {
        // Receivers are compared through String.valueOf, so two null receiver ids count as equal.
        return current != null && current.uid == model.uid && current.id == model.id
                && String.valueOf(current.getOtherUserId()).equals(String.valueOf(model.getOtherUserId()));
    }

    @Override
    public void onNewAnimaArrive(GiftAnimationModel model) {
        if (!isShowAnima(model)) {
            current = model;
            count = 0;
            tvName.setText(model.getUserName());
            tvGift.setText("送 " + model.getOtherName() + " " + model.getName());
            GlideHelper.loadCircleHead(ivHead, model.getUserIconUrl());
            GlideHelper.loadImage(ivGift, model.getImg());
        }
        // Amounts below 1 still count as one: a model with amount 3 and then one with amount 0
        // give x4.
        count += Math.max(model.getGiftAmount(), 1);
        tvCount.setText("x" + count);
        setVisibility(VISIBLE);
        // Cancelling before posting leaves a single pending hide, so the slot stays up 3 s after
        // the last gift rather than the first.
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, SHOW_TIME);
        if (on500AnimaListener != null && model.getSvgatype() != 0) {
            int[] location = new int[2];
            // The screen coordinates of the slot's top-left corner become the coins' start point.
            getLocationOnScreen(location);
            on500AnimaListener.onStartPlay(new PointF(location[0], location[1]), model);
        }
    }

    @Override
    public void clear() {
        handler.removeCallbacks(hide);
        // Clearing current also frees the slot, since isBusy reads it.
        current = null;
        count = 0;
        setVisibility(INVISIBLE);
    }

    /** A gift with coins to fly (svgatype 1 or 2) started showing at startPointF. */
    public interface On500AnimaListener {
        void onStartPlay(PointF startPointF, GiftAnimationModel model);
    }
}
