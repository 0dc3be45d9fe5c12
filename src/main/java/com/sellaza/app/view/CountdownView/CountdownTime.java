package com.sellaza.app.view.CountdownView;

import java.util.Locale;

/**
 * One countdown of the queue: its id, the seconds left and who hears each tick.
 */
public class CountdownTime extends BaseCountdownTime {
    private final String id;
    private long left;
    private OnCountdownTimeListener listener;

    public interface OnCountdownTimeListener {
        void onCountdownTimeDraw(CountdownTime time);

        void onCountdownTimeFinish(CountdownTime time);
    }

    public CountdownTime(long second, String id, OnCountdownTimeListener listener) {
        this.id = id;
        this.listener = listener;
        setLeft(second);
    }

    public String getId() {
        return id;
    }

    public void setListener(OnCountdownTimeListener listener) {
        this.listener = listener;
    }

    private void setLeft(long seconds) {
        left = Math.max(seconds, 0);
        hour = left / 3600;
        minute = left % 3600 / 60;
        second = left % 60;
    }

    /** One second less; at zero the countdown leaves the queue. Returns whether it left. */
    boolean countdown() {
        setLeft(left - 1);
        if (listener != null) listener.onCountdownTimeDraw(this);
        if (left > 0) return false;
        CountdownTimeQueueManager.getInstance().timeQueue.remove(this);
        if (listener != null) listener.onCountdownTimeFinish(this);
        return true;
    }

    @Override
    public String getTimeText() {
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }
}
