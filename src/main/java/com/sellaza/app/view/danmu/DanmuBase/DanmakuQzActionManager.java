package com.sellaza.app.view.danmu.DanmuBase;

/**
 * The full-site danmu queue.
 */
public class DanmakuQzActionManager extends DanmakuActionManager {
}
