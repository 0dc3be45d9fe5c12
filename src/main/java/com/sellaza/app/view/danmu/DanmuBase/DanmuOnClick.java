package com.sellaza.app.view.danmu.DanmuBase;

import com.sellaza.app.model.DanmakuEntity;

/**
 * A tap on a user's danmu.
 */
public interface DanmuOnClick {
    void onDanmuClick(DanmakuEntity entity);
}
