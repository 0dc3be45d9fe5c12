package com.sellaza.app.view.danmu.DanmuBase;

/**
 * The goddess rank danmu queue.
 */
public class DanmakuGoddessActionManager extends DanmakuActionManager {
}
