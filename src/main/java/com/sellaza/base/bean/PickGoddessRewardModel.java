/*
 * Carries a result of five values: coin, goddess, goddess_name and two int flags, is_award and
 * is_pick, all through plain accessors.
 */
package com.sellaza.base.bean;

public class PickGoddessRewardModel {

    private int coin;
    private int goddess;
    private String goddess_name;
    /**
     * is_award and is_pick are ints rather than booleans, so any value is accepted. The meaning of
     * each value is decided by the code that reads them.
     */
    private int is_award;
    private int is_pick;

    public int getCoin() {
        return coin;
    }

    public int getGoddess() {
        return goddess;
    }

    public String getGoddess_name() {
        return goddess_name;
    }

    public int getIs_award() {
        return is_award;
    }

    public int getIs_pick() {
        return is_pick;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setGoddess(int goddess) {
        this.goddess = goddess;
    }

    public void setGoddess_name(String goddess_name) {
        this.goddess_name = goddess_name;
    }

    public void setIs_award(int is_award) {
        this.is_award = is_award;
    }

    public void setIs_pick(int is_pick) {
        this.is_pick = is_pick;
    }
}
