package com.sellaza.app.view.danmu.DanmuBase;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellaza.app.model.DanmakuEntity;

/**
 * One danmu lane: shows one item at a time, moving it from the right edge out to the left.
 */
public class DanmakuChannel extends RelativeLayout {
    private DanmakuActionManager danAction;
    private boolean isRunning;
    private ObjectAnimator animator;
    protected final TextView textView;

    public DanmakuChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setVisibility(INVISIBLE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDanAction(DanmakuActionManager danAction) {
        this.danAction = danAction;
    }

    public boolean isRunning() {
        return isRunning;
    }

    /** The text of one item. */
    protected CharSequence text(Object danmu) {
        if (danmu instanceof DanmakuEntity) {
            DanmakuEntity entity = (DanmakuEntity) danmu;
            return entity.getNickName() + "：" + entity.msg;
        }
        return String.valueOf(danmu);
    }

    public void mStartAnimation(final Object danmu) {
        isRunning = true;
        textView.setText(text(danmu));
        textView.setVisibility(VISIBLE);
        textView.setOnClickListener(v -> {
            if (danmu instanceof DanmakuEntity && danAction != null && danAction.getDanmuOnClick() != null) {
                danAction.getDanmuOnClick().onDanmuClick((DanmakuEntity) danmu);
            }
        });
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        animator = ObjectAnimator.ofFloat(textView, "translationX", width, -width);
        animator.setDuration(6000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textView.setVisibility(INVISIBLE);
                isRunning = false;
                if (danAction != null) {
                    danAction.looper();
                }
            }
        });
        animator.start();
    }

    /** Drops the item on show. */
    public void reset() {
        textView.setVisibility(INVISIBLE);
        textView.setText("");
    }

    public void stop() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        isRunning = false;
    }
}
