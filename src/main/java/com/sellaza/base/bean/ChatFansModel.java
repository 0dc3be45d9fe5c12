/*
 * Holds eleven fields about one user. uid, nickname and avatar are Strings, and gnid, level,
 * is_online, fans_level, continuity_day, assistance, vip_level and noword are ints. Each has a
 * plain getter and setter with no checks, so is_online and noword accept any int, read 0 when
 * unset, and are compared as numbers rather than booleans. vip_level is an int here but a String
 * in AftrtHtmlModel and CpncernModel, so moving it between these classes needs conversion.
 */
package com.sellaza.base.bean;

public class ChatFansModel {
    private int gnid;
    private String uid;
    private int level;
    private String nickname;
    private String avatar;
    private int is_online;
    private int fans_level;
    private int continuity_day;
    private int assistance;
    private int vip_level;
    private int noword;

    public int getAssistance() {
        return assistance;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getContinuity_day() {
        return continuity_day;
    }

    public int getFans_level() {
        return fans_level;
    }

    public int getGnid() {
        return gnid;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNoword() {
        return noword;
    }

    public String getUid() {
        return uid;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setAssistance(int assistance) {
        this.assistance = assistance;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContinuity_day(int continuity_day) {
        this.continuity_day = continuity_day;
    }

    public void setFans_level(int fans_level) {
        this.fans_level = fans_level;
    }

    public void setGnid(int gnid) {
        this.gnid = gnid;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNoword(int noword) {
        this.noword = noword;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }
}
