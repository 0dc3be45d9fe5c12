package com.sellaza.app.view.CountdownView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A queue of countdowns that one timer ticks once a second.
 */
public abstract class BaseCountdownTimeQueueManager {
    protected ArrayList<CountdownTime> timeQueue;
    protected Timer timeTimer;
    protected TimerTask timeTask;

    public abstract CountdownTime addTime(long second, String id, CountdownTime.OnCountdownTimeListener listener);

    abstract void countdownTimeQueue();

    abstract void initCountdownTimeQueueManager();
}
