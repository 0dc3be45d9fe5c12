package com.sellaza.app.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * Image getter that shows each loaded image at its own size (in dp), see {@link GlideImageGeter2}.
 */
public class NetWorkGlideImageGetter extends GlideImageGeter2 {

    public NetWorkGlideImageGetter(Context context, TextView textView) {
        super(context, textView, true);
    }
}
