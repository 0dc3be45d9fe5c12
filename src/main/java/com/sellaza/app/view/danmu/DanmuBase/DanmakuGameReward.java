package com.sellaza.app.view.danmu.DanmuBase;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The game reward danmu lane.
 */
public class DanmakuGameReward extends DanmakuChannel {

    public DanmakuGameReward(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
