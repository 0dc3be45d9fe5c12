package com.sellaza.app.view.danmu.DanmuBase;

/**
 * The transfer (chuansong) danmu queue.
 */
public class DanmakuActionManagercs extends DanmakuActionManager {
    public DanmakuActionManagercs(DanmuOnClick danmuOnClick) {
        super(danmuOnClick);
    }
}
