/*
 * Keeps one shared queue of countdown entries and ticks them once per second from a background
 * Timer. getInstance lazily builds the manager and starts that timer. addTime either reuses the
 * entry whose id matches or appends a new one. Each timer tick runs countdownTimeQueue, which
 * calls countdown() on every entry.
 */
package com.sellaza.app.view.CountdownView;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimeQueueManager extends BaseCountdownTimeQueueManager {
    private static CountdownTimeQueueManager manager;

    private CountdownTimeQueueManager() {
    }

    /**
     * 获取倒计时队列管理
     */
    public static CountdownTimeQueueManager getInstance() {
        if (manager == null) {
            manager = new CountdownTimeQueueManager();
            manager.initCountdownTimeQueueManager();
        }
        return manager;
    }

    /**
     * 添加一个倒计时在队列中
     */
    @Override
    public synchronized CountdownTime addTime(long second, String id, CountdownTime.OnCountdownTimeListener listener) {
        CountdownTime countdownTime = null;

        // A matching id returns the existing entry with only its listener replaced, so its
        // remaining time is kept and the passed second value is ignored.
        if (timeQueue.size() > 0) {
            for (int i = 0; i < timeQueue.size(); i++) {
                countdownTime = timeQueue.get(i);
                if (TextUtils.equals(countdownTime.getId(), id)) {
                    countdownTime.setListener(listener);
                    return countdownTime;
                }
            }
        }

        countdownTime = new CountdownTime(second, id, listener);
        timeQueue.add(countdownTime);
        return countdownTime;
    }

    @Override
    synchronized void countdownTimeQueue() {
        if (timeQueue != null && timeQueue.size() > 0) {
            CountdownTime countdownTime;
            // size is re-read each pass because countdown() may remove the entry
            for (int i = 0; i < timeQueue.size(); i++) {
                countdownTime = timeQueue.get(i);
                if (countdownTime.countdown()) {
                    // Stepping i back makes the next pass re-read the same index, so the entry
                    // that shifted into this slot is not skipped; e.g. removing index 2 of 5 moves
                    // the old index 3 to 2.
                    i--;
                }
            }
        }
    }

    /**
     * 初始化
     */
    @Override
    void initCountdownTimeQueueManager() {
        timeQueue = new ArrayList<>();
        // Timer(true) runs on a daemon thread, so it does not keep the process alive; the first
        // tick fires after 1000 ms, then every 1000 ms.
        timeTimer = new Timer(true);
        timeTask = new TimerTask() {
            @Override
            public void run() {
                countdownTimeQueue();
            }
        };
        timeTimer.schedule(timeTask, 1000, 1000);
    }
}
