// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer.SVGAImageView): runs the movie's timing and callbacks, draws nothing.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Plays the SVGADrawable it shows: frame by frame at the movie's FPS, looping until stopped.
 * Stopping (or the end) reports onFinished, as the library does.
 */
public class SVGAImageView extends ImageView {

    private SVGACallback callback;
    private ValueAnimator animator;
    private boolean isAnimating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Movie attributes such as source, loop count and auto-play are ignored in this stub; the
     * library reads them from the layout.
     */
    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    private SVGADrawable svgaDrawable() {
        return getDrawable() instanceof SVGADrawable ? (SVGADrawable) getDrawable() : null;
    }

    public void startAnimation() {
        final SVGADrawable drawable = svgaDrawable();
        if (drawable == null) return;
        stopAnimation(false);
        drawable.setCleared(false);
        SVGAVideoEntity video = drawable.getVideoItem();
        final int frames = video.getFrames();
        animator = ValueAnimator.ofInt(0, Math.max(0, frames - 1));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((long) frames * (1000 / video.getFPS()));
        // Loops until stopped whatever the loop count, unlike the library, which plays a set
        // number of loops when one is given.
        animator.setRepeatCount(frames > 0 ? ValueAnimator.INFINITE : 0);
        animator.addUpdateListener(a -> {
            int frame = (Integer) a.getAnimatedValue();
            if (callback != null && frames > 0) callback.onStep(frame, (frame + 1) / (double) frames);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator a) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animator a) {
                isAnimating = false;
                drawable.setCleared(true);
                if (callback != null) callback.onFinished();
            }
        });
        isAnimating = true;
        animator.start();
    }

    public void stopAnimation() {
        stopAnimation(true);
    }

    public void stopAnimation(boolean clear) {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
            running.removeAllListeners();
            running.removeAllUpdateListeners();
        }
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) drawable.setCleared(clear);
    }
}
