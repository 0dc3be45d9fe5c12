package com.sellaza.app.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image view for animated images (WebP, GIF) from a resource or a URL, loaded through Glide. An
 * animated image runs when it arrives if autoPlay is on; start and stop control it afterwards.
 */
public class SimpleWebpView extends AppCompatImageView {

    private boolean autoPlay;

    public SimpleWebpView(Context context) {
        super(context);
    }

    public SimpleWebpView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadRes(int resId) {
        into(Glide.with(this).load(resId));
    }

    public void loadNet(String url) {
        into(Glide.with(this).load(url));
    }

    private void into(RequestBuilder<Drawable> request) {
        request.into(new DrawableImageViewTarget(this) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                if (!autoPlay) {
                    stop();
                }
            }
        });
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    /** Turning it on also starts an image already shown; turning it off stops it. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            start();
        } else {
            stop();
        }
    }

    public void start() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void stop() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
