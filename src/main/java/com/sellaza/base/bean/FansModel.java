/*
 * Holds one fan's entry as plain state: an identifier, an avatar, display names, and several
 * integer levels, ranks and counters. Each field is read and written through its own getter and
 * setter with no checks, so an int field that is never set reads as 0 and a String field reads as
 * null.
 */
package com.sellaza.base.bean;

public class FansModel {

    private String uid;
    private String avatar;
    private int assistance;
    private String fans_name;
    private String nickname;
    private int level;
    /**
     * rank and sign_rank are separate positions stored side by side; the class neither relates nor
     * validates them, so a 0 can mean either never set or an actual zero.
     */
    private int rank;
    private int sign_rank;
    /**
     * continuity_day is a plain day count; nothing in this class resets or increments it.
     */
    private int continuity_day;
    /**
     * fans_level and vip_level are stored apart from level, and none of the three is derived from
     * another here.
     */
    private int fans_level;//粉丝称号等级
    private int vip_level;//贵族等级

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getContinuity_day() {
        return continuity_day;
    }

    public void setContinuity_day(int continuity_day) {
        this.continuity_day = continuity_day;
    }

    public int getSign_rank() {
        return sign_rank;
    }

    public void setSign_rank(int sign_rank) {
        this.sign_rank = sign_rank;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAssistance() {
        return assistance;
    }

    public void setAssistance(int assistance) {
        this.assistance = assistance;
    }

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getFans_level() {
        return fans_level;
    }

    public void setFans_level(int fans_level) {
        this.fans_level = fans_level;
    }
}
