package com.sellaza.app.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.util.List;

/**
 * Image getter for chat text. Sources that contain one of the given keys are local badges that
 * the caller swaps for its own spans afterwards, so they only get an empty 16dp box here; every
 * other source is loaded by {@link GlideImageGeter2}.
 */
public class GlideImageGeter extends GlideImageGeter2 {

    private final Context context;
    private final List<String> localKeys;

    public GlideImageGeter(Context context, TextView textView, List<String> localKeys) {
        super(context, textView);
        this.context = context;
        this.localKeys = localKeys;
    }

    @Override
    public Drawable getDrawable(String source) {
        for (String key : localKeys) {
            if (source != null && source.contains(key)) {
                Drawable empty = new ColorDrawable(0);
                int size = ScreenUtils.dip2px(context, 16f);
                empty.setBounds(0, 0, size, size);
                return empty;
            }
        }
        return super.getDrawable(source);
    }
}
