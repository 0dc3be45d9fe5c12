package com.sellaza.app.view.danmu.DanmuBase;

/**
 * The big and lucky gift banner queue.
 */
public class TopNotifyDanmakuManager extends DanmakuActionManager {
}
