package com.sellaza.app.view.danmu.DanmuBase;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The red envelope danmu lane.
 */
public class RedEnvelopeAnimDanmu extends DanmakuChannel {

    public RedEnvelopeAnimDanmu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
