/*
 * Holds seven values with plain getters and setters: four ints (mutil, round, num_remain, gain)
 * and three Strings (remainCoins, showMsg, announce). remainCoins is text rather than a number, so
 * it must be parsed before arithmetic. No field is derived from another; for example, num_remain
 * only changes through setNum_remain.
 */
package com.sellaza.base.bean;

public class BuyFreeGrabModel {

    private int mutil;
    private int round;
    private int num_remain;
    private String remainCoins;
    private int gain;
    private String showMsg;
    private String announce;

    public String getAnnounce() {
        return announce;
    }

    public int getGain() {
        return gain;
    }

    public int getMutil() {
        return mutil;
    }

    public int getNum_remain() {
        return num_remain;
    }

    public String getRemainCoins() {
        return remainCoins;
    }

    public int getRound() {
        return round;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public void setMutil(int mutil) {
        this.mutil = mutil;
    }

    public void setNum_remain(int num_remain) {
        this.num_remain = num_remain;
    }

    public void setRemainCoins(String remainCoins) {
        this.remainCoins = remainCoins;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }
}
