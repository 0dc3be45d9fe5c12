package com.sellaza.app.view.danmu.DanmuBase;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The transfer (chuansong) danmu lane.
 */
public class Danmakuchuansong extends DanmakuChannel {

    public Danmakuchuansong(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
