package com.sellaza.base.bean.pk;

/**
 * Stage of a PK as polled; time is the seconds until the next check (0: stop).
 */
public class PKStatus {

    private String stage;
    private int time;

    public String getStage() {
        return stage;
    }

    public int getTime() {
        return time;
    }
}
