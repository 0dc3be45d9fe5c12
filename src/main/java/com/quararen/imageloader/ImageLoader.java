package com.quararen.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * One image request on Glide: with(context), then the url (load), the placeholder and error art,
 * and where the image goes (into an ImageView, or to an ImageLoadListener as a bitmap).
 */
public class ImageLoader {

    private final Context context;
    private String url;
    private int placeholder;
    private int error;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /** The image's url; with none the placeholder is shown. */
    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public ImageLoader error(int resId) {
        error = resId;
        return this;
    }

    public void into(ImageView view) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).fallback(placeholder);
        }
        if (error != 0) {
            request = request.error(error);
        }
        request.into(view);
    }

    /** Loads the image as a bitmap and hands it to listener. */
    public void loadBitmap(ImageLoadListener listener) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onFailed(new IllegalStateException("image not loaded: " + url));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
