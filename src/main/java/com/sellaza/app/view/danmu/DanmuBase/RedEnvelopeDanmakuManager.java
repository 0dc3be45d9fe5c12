package com.sellaza.app.view.danmu.DanmuBase;

/**
 * The red envelope danmu queue.
 */
public class RedEnvelopeDanmakuManager extends DanmakuActionManager {
}
