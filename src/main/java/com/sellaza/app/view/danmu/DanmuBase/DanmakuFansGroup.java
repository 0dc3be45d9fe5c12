package com.sellaza.app.view.danmu.DanmuBase;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The fans club danmu lane: a goddess id opening her fans club.
 */
public class DanmakuFansGroup extends DanmakuChannel {

    public DanmakuFansGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence text(Object danmu) {
        return "开通铁粉 " + danmu;
    }
}
