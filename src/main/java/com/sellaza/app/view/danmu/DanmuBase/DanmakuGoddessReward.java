package com.sellaza.app.view.danmu.DanmuBase;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The goddess rank danmu lane.
 */
public class DanmakuGoddessReward extends DanmakuChannel {

    public DanmakuGoddessReward(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
