/*
 * Holds a user's diamond balance and the per-minute diamond prices for voice, multi-person video
 * and private video chat, plus a luck coin amount and a serial number; every value is a String
 * except the serial number.
 */
package com.quararen.base.been.balance;

public class DiamondsBean {
    //共有多少钻石
    private String balance;

    //语音每分钟多少钻石
    private String mike;

    //多人视频每分钟多少钻
    private String mutil;

    //视频私聊每分钟多少钻
    private String own_mike;

    /**
     * Boxed Long, so it stays null when never set and must be null-checked before unboxing.
     */
    private Long serial_number; //序列号
    //幸运币
    private String luck_coin;

    public String getLuck_coin() {
        return luck_coin;
    }

    public String getBalance() {
        return balance;
    }

    public String getMike() {
        return mike;
    }

    public String getMutil() {
        return mutil;
    }

    public String getOwn_mike() {
        return own_mike;
    }

    public Long getSerial_number() {
        return serial_number;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setMike(String mike) {
        this.mike = mike;
    }

    public void setMutil(String mutil) {
        this.mutil = mutil;
    }

    public void setOwn_mike(String own_mike) {
        this.own_mike = own_mike;
    }

    public void setSerial_number(Long serial_number) {
        this.serial_number = serial_number;
    }
}
