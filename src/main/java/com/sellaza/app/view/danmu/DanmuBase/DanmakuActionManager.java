package com.sellaza.app.view.danmu.DanmuBase;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Queues danmu and hands each to the first idle channel; a channel that finishes asks for the next.
 */
public class DanmakuActionManager {
    private final LinkedList<Object> queue = new LinkedList<>();
    private final List<DanmakuChannel> channels = new ArrayList<>();
    private DanmuOnClick danmuOnClick;

    public DanmakuActionManager() {
    }

    public DanmakuActionManager(DanmuOnClick danmuOnClick) {
        this.danmuOnClick = danmuOnClick;
    }

    public void addChannel(DanmakuChannel channel) {
        channels.add(channel);
    }

    public void addDanmu(Object danmu) {
        if (danmu != null) {
            queue.add(danmu);
            looper();
        }
    }

    public DanmuOnClick getDanmuOnClick() {
        return danmuOnClick;
    }

    /** Starts the head of the queue on an idle channel. */
    public void looper() {
        for (DanmakuChannel channel : channels) {
            if (queue.isEmpty()) {
                return;
            }
            if (!channel.isRunning()) {
                channel.mStartAnimation(queue.poll());
            }
        }
    }

    public int size() {
        return queue.size();
    }
}
