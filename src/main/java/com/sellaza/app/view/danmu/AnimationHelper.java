package com.sellaza.app.view.danmu;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Animations of the danmu and big-gift banners.
 */
public class AnimationHelper {

    /** A horizontal move from fromX to toX (pixels) over duration ms; the view stays where it ends. */
    public static Animation createTranslateAnim(Context context, int fromX, int toX, long duration) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }
}
