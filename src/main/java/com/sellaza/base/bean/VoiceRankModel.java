/*
 * Holds one ranking row as plain strings (amount, diff_amount, level, nickname, avatar and uid).
 * Each field has its own getter and setter, and the class has no logic of its own.
 */
package com.sellaza.base.bean;

/**
 * 计算排行榜排名用的到的model
 */
public class VoiceRankModel {
    /**
     * Amounts and level are Strings, so a text comparison puts "9" after "10". Parse them to
     * numbers before sorting or subtracting.
     */
    private String amount;
    private String avatar;
    private String diff_amount;
    private String level;
    private String nickname;
    private String uid;

    public VoiceRankModel() {
    }

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDiff_amount() {
        return diff_amount;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDiff_amount(String diff_amount) {
        this.diff_amount = diff_amount;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
