package com.sellaza.app.view.danmu.DanmuBase;

import android.content.Context;
import android.util.AttributeSet;

import com.sellaza.app.model.AllWorldModel;

/**
 * The big and lucky gift banner lane.
 */
public class TopNotifyAnimDanmu extends DanmakuChannel {

    public TopNotifyAnimDanmu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence text(Object danmu) {
        if (danmu instanceof AllWorldModel) {
            AllWorldModel model = (AllWorldModel) danmu;
            return model.getNickname() + " 送给 " + model.getContents().getAnchor() + " " + model.getContents().getGrab();
        }
        return super.text(danmu);
    }
}
