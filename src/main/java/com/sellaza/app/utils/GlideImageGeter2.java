/*
 * Supplies images for Html.fromHtml text: each requested source gets a placeholder drawable at
 * once, while Glide loads the bitmap asynchronously and a target later fills the placeholder,
 * sizes it and makes the TextView lay out its text again. The getter registers itself as a tag on
 * the TextView and keeps its targets in a set until recycle clears them. The isImage flag picks
 * between the bitmap's own size and a small fixed icon size.
 */
package com.sellaza.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.sellaza.app.R;

import java.util.HashSet;

public class GlideImageGeter2 implements Html.ImageGetter {
    private final Context mContext;
    private final TextView mTextView;
    private HashSet<Target> targets;
    private HashSet<GifDrawable> gifDrawables;
    private boolean isImage = false;

    public GlideImageGeter2(Context context, TextView textView) {
        this.mContext = context;
        this.mTextView = textView;
        targets = new HashSet<>();
        gifDrawables = new HashSet<>();
        // Stores this getter on the TextView under the tv_content_msg_img id, so the view carries
        // a reference to it.
        mTextView.setTag(R.id.tv_content_msg_img, this);
    }

    public GlideImageGeter2(Context context, TextView textView, boolean isImage) {
        this.mContext = context;
        this.mTextView = textView;
        this.isImage = isImage;
        targets = new HashSet<>();
        gifDrawables = new HashSet<>();
        mTextView.setTag(R.id.tv_content_msg_img, this);
    }

    private static boolean isGif(String path) {
        int lastIndex = path.lastIndexOf('.');
        return lastIndex > 0 && "gif".toUpperCase().equals(path.substring(lastIndex + 1).toUpperCase());
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable result;
        // Returned to the text immediately; the bitmap is attached to it only once Glide's
        // callback runs.
        UrlDrawable urlDrawable = new UrlDrawable();

            RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext).asBitmap().load(source);
            BitmapTarget target2 = new BitmapTarget(urlDrawable);
            targets.add(target2);
            requestBuilder.into(target2);
            result = urlDrawable;


        return result;
    }

    /**
     * Drops the held targets and detaches and recycles every collected GIF drawable, then empties
     * that set.
     */
    public void recycle() {
        targets.clear();
        for (GifDrawable gifDrawable : gifDrawables) {
            gifDrawable.setCallback(null);
            gifDrawable.recycle();
        }
        gifDrawables.clear();
    }

    private class BitmapTarget extends SimpleTarget<Bitmap> {
        private final UrlDrawable urlDrawable;


        private BitmapTarget(UrlDrawable urlDraw) {
            super();
            urlDrawable = urlDraw;

        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Drawable drawable = new BitmapDrawable(resource);
            int width = drawable.getIntrinsicWidth();
            int realW = ScreenUtils.dip2px(mContext, width);
            int height = drawable.getIntrinsicHeight();
            int realH = ScreenUtils.dip2px(mContext, height);
            // Outside image mode the bitmap is shrunk to an inline icon: height 16 dp, width 14 dp
            // when the converted width exceeds 70, otherwise 10 dp.
            if (!isImage) {
                if (realW > 70) {
                    realW = ScreenUtils.dip2px(mContext, 14.0F);
                } else {
                    realW = ScreenUtils.dip2px(mContext, 10.0F);
                }
                realH = ScreenUtils.dip2px(mContext, 16.0F);
            }

            drawable.setBounds(0, 0, realW, realH);
            urlDrawable.setBounds(0, 0, realW, realH);
            urlDrawable.setDrawable(drawable);
            // Re-setting the same text makes the TextView measure the span again with the new
            // bounds; invalidate then redraws it.
            mTextView.setText(mTextView.getText());
            mTextView.invalidate();

        }
    }
}
