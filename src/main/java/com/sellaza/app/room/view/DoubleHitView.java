/*
 * A combo-tap button overlay. Tapping the main image pulses both background images, spawns a
 * short-lived burst image and then notifies the listener. A countdown label pulses without end
 * from construction, and setTime updates its text on the main thread. When setTime receives
 * exactly 0, releaseRes cancels the animations, clears the burst images and hides the view.
 */
package com.sellaza.app.room.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellaza.app.R;
import com.sellaza.app.utils.ScreenUtils;
import com.quararen.ut.MainThreadHelper;

public class DoubleHitView extends FrameLayout {

    private ImageView ivBg1, ivBg2;
    private RelativeLayout rlBg3;
    private TextView tvTime;
    private AnimatorSet animatorSet1, animatorSet3;
    private OnDoubleHitListener onDoubleHitListener;

    public DoubleHitView(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and builds the animators. The single-argument
     * constructor leaves every child field null.
     */
    public DoubleHitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(getContext(), R.layout.double_hit_view, null);
        this.addView(view);
        ivBg1 = view.findViewById(R.id.ivBg1);
        ivBg2 = view.findViewById(R.id.ivBg2);
        rlBg3 = view.findViewById(R.id.rlBg3);
        tvTime = view.findViewById(R.id.tvTime);
        tvTime.setTypeface(Typeface.createFromAsset(context.getAssets(), "DINCond-Bold.otf"));

        // Tap feedback: ivBg1 grows to 1.3x and ivBg2 to 1.1x, and both return to 1.0 within 200
        // ms.
        ObjectAnimator ivBg1ScaleY = ObjectAnimator.ofFloat(ivBg1, "scaleY", 1.0f, 1.3f, 1.0f);
        ivBg1ScaleY.setDuration(200);

        ObjectAnimator ivBg1ScaleX = ObjectAnimator.ofFloat(ivBg1, "scaleX", 1.0f, 1.3f, 1.0f);
        ivBg1ScaleX.setDuration(200);

        ObjectAnimator ivBg2ScaleY = ObjectAnimator.ofFloat(ivBg2, "scaleY", 1.0f, 1.1f, 1.0f);
        ivBg2ScaleY.setDuration(200);

        ObjectAnimator ivBg2ScaleX = ObjectAnimator.ofFloat(ivBg2, "scaleX", 1.0f, 1.1f, 1.0f);
        ivBg2ScaleX.setDuration(200);

        animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(ivBg1ScaleY, ivBg1ScaleX, ivBg2ScaleY, ivBg2ScaleX);

        ObjectAnimator tvTimeScaleY = ObjectAnimator.ofFloat(tvTime, "scaleY", 1.0f, 1.3f, 1.0f);
        tvTimeScaleY.setDuration(1000);

        ObjectAnimator tvTimeScaleX = ObjectAnimator.ofFloat(tvTime, "scaleX", 1.0f, 1.3f, 1.0f);
        tvTimeScaleX.setDuration(1000);

        // A repeat count of -1 is ObjectAnimator's infinite repeat, so the label pulses once every
        // 1000 ms until releaseRes cancels animatorSet3.
        tvTimeScaleY.setRepeatCount(-1);
        tvTimeScaleX.setRepeatCount(-1);

        animatorSet3 = new AnimatorSet();
        animatorSet3.playTogether(tvTimeScaleY, tvTimeScaleX);
        animatorSet3.start();

        // Each tap restarts the pulse, adds one burst image and then calls the listener, if one is
        // set.
        ivBg1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animatorSet1.start();
                playView2();
                if (onDoubleHitListener != null) {
                    onDoubleHitListener.doubleHit();
                }
            }
        });
    }

    /**
     * Adds an 86 dp burst image at the bottom end corner of rlBg3. Over 500 ms it grows to 1.8x
     * while fading to transparent.
     */
    private void playView2() {
        ImageView iv2 = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 86), ScreenUtils.dip2px(getContext(), 86));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        iv2.setLayoutParams(params);
        iv2.setBackgroundResource(R.drawable.double_hit_img_5);
        rlBg3.addView(iv2);
        ObjectAnimator ivBg3ScaleY = ObjectAnimator.ofFloat(iv2, "scaleY", 1.0f, 1.8f);
        ivBg3ScaleY.setDuration(500);
        ObjectAnimator ivBg3ScaleX = ObjectAnimator.ofFloat(iv2, "scaleX", 1.0f, 1.8f);
        ivBg3ScaleX.setDuration(500);

        ObjectAnimator ivBg3Alpha = ObjectAnimator.ofFloat(iv2, "alpha", 1.0f, 0.8f, 0.5f, 0.0f);
        ivBg3Alpha.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ivBg3ScaleY, ivBg3ScaleX, ivBg3Alpha);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the child at index 0 rather than iv2 itself. Burst images are appended
                // and all run for 500 ms, so the oldest ends first: after three quick taps, each
                // end removes the earliest one still present. Once releaseRes has emptied rlBg3,
                // the null check skips the removal.
                if (rlBg3 != null) {
                    if (rlBg3.getChildAt(0) != null) {
                        rlBg3.removeViewAt(0);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * The label shows time divided by 100 and rounded. It is clamped to "0" at or below 150 and to
     * "50" at or above 4850. For example, 1260 shows "13" and 160 shows "2".
     */
    public void setTime(final float time) {
        MainThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (time <= 150) {
                    tvTime.setText("0");
                } else if (time >= 4850) {
                    tvTime.setText("50");
                } else {
                    tvTime.setText(String.format("%.0f", time / 100));
                }

                // Only an exact 0 triggers the release. A small positive value such as 100 shows
                // "0" but leaves the view visible.
                if (time == 0) {
                    releaseRes();
                }
            }
        });

    }

    /**
     * Cancels both animator sets and hides the view. Nothing here restarts animatorSet3, so the
     * label stays still if the view is shown again.
     */
    public void releaseRes(){
        rlBg3.removeAllViews();
        animatorSet1.cancel();
        animatorSet3.cancel();
        ivBg1.clearAnimation();
        ivBg2.clearAnimation();
        tvTime.clearAnimation();
        setVisibility(GONE);
    }



    public void setOnDoubleHitListener(OnDoubleHitListener onDoubleHitListener) {
        this.onDoubleHitListener = onDoubleHitListener;
    }

    public interface OnDoubleHitListener {
        void doubleHit();
    }

}
