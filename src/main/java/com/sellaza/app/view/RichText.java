package com.sellaza.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for chat lines built from HTML with inline images (see the image getters in
 * com.sellaza.app.utils).
 */
public class RichText extends AppCompatTextView {

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
