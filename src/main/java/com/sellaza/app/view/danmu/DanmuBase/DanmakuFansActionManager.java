package com.sellaza.app.view.danmu.DanmuBase;

/**
 * The fans club danmu queue.
 */
public class DanmakuFansActionManager extends DanmakuActionManager {
}
