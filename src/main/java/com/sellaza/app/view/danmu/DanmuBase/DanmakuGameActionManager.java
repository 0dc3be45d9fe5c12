package com.sellaza.app.view.danmu.DanmuBase;

/**
 * The game reward danmu queue.
 */
public class DanmakuGameActionManager extends DanmakuActionManager {
}
