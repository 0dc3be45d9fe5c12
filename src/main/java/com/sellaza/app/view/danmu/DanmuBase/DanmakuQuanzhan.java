package com.sellaza.app.view.danmu.DanmuBase;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-site danmu lane.
 */
public class DanmakuQuanzhan extends DanmakuChannel {

    public DanmakuQuanzhan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
