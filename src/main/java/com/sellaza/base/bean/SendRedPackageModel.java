/*
 * Holds five int values and one String flag behind plain getters and setters with no checks.
 */
package com.sellaza.base.bean;

public class SendRedPackageModel {

    private int can_get_second;
    private int coin_remain;
    private int min_open_time;
    private int watch_time;
    /**
     * endTS is an int like the other counts, and nothing here converts it or compares it with the
     * current time.
     */
    private int endTS;
    /**
     * flag is the only reference-typed field and stays null until setFlag runs, so callers
     * comparing it should guard for null.
     */
    private String flag;

    public int getCan_get_second() {
        return can_get_second;
    }

    public int getCoin_remain() {
        return coin_remain;
    }

    public int getEndTS() {
        return endTS;
    }

    public String getFlag() {
        return flag;
    }

    public int getMin_open_time() {
        return min_open_time;
    }

    public int getWatch_time() {
        return watch_time;
    }

    public void setCan_get_second(int can_get_second) {
        this.can_get_second = can_get_second;
    }

    public void setCoin_remain(int coin_remain) {
        this.coin_remain = coin_remain;
    }

    public void setEndTS(int endTS) {
        this.endTS = endTS;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMin_open_time(int min_open_time) {
        this.min_open_time = min_open_time;
    }

    public void setWatch_time(int watch_time) {
        this.watch_time = watch_time;
    }
}
