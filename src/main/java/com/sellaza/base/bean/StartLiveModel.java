/*
 * Bundles a room id, a push address string, a list of stream address strings, nested
 * RemindDataModel and GoddessModel objects, and several int, String and boolean fields. Each sits
 * behind a plain getter and setter with no checks, and no field is kept consistent with any other.
 */
package com.sellaza.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so writing an instance with Java serialization also needs RemindDataModel and
 * GoddessModel to be serializable whenever those fields are non-null. Otherwise writing throws
 * NotSerializableException.
 */
public class StartLiveModel implements Serializable {

    private int rid;
    private String luckcoin;
    private String accumulate_points;
    private String agent_level;
    private int rmorder;
    private String star;
    private RemindDataModel reminddata;
    /**
     * May be null or empty. A caller picking an address must check the size first, since get(0) on
     * an empty list throws.
     */
    private List<String> steamurl;
    private int isgoddesslabel;
    private int remind;
    private boolean invitestatus;
    private int invitecount;
    /**
     * The accessors are named getGoddessModel and setGoddessModel rather than after the field, so
     * bean tools that go by accessor names see this property as goddessModel.
     */
    private GoddessModel goddess;
    private int room_show_newshell;
    /**
     * The getter is isIsNoWords because the field itself starts with "is". A bean introspector
     * still names the property isNoWords.
     */
    private boolean isNoWords;
    private int redPackageNum;


    /**
     * Null until set. Unlike steamurl, it holds one string rather than a list.
     */
    private String pushres;//推流地址

    public String getLuckcoin() {
        return luckcoin;
    }

    public void setLuckcoin(String luckcoin) {
        this.luckcoin = luckcoin;
    }

    public int getRmorder() {
        return rmorder;
    }

    public void setRmorder(int rmorder) {
        this.rmorder = rmorder;
    }

    public String getAccumulate_points() {
        return accumulate_points;
    }

    public void setAccumulate_points(String accumulate_points) {
        this.accumulate_points = accumulate_points;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public RemindDataModel getReminddata() {
        return reminddata;
    }

    public void setReminddata(RemindDataModel reminddata) {
        this.reminddata = reminddata;
    }

    public List<String> getSteamurl() {
        return steamurl;
    }

    public void setSteamurl(List<String> steamurl) {
        this.steamurl = steamurl;
    }

    public int getIsgoddesslabel() {
        return isgoddesslabel;
    }

    public void setIsgoddesslabel(int isgoddesslabel) {
        this.isgoddesslabel = isgoddesslabel;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public boolean isInvitestatus() {
        return invitestatus;
    }

    public void setInvitestatus(boolean invitestatus) {
        this.invitestatus = invitestatus;
    }

    public int getInvitecount() {
        return invitecount;
    }

    public void setInvitecount(int invitecount) {
        this.invitecount = invitecount;
    }

    public GoddessModel getGoddessModel() {
        return goddess;
    }

    public void setGoddessModel(GoddessModel goddess) {
        this.goddess = goddess;
    }

    public String getPushres() {
        return pushres;
    }

    public void setPushres(String pushres) {
        this.pushres = pushres;
    }

    public String getAgent_level() {
        return agent_level;
    }

    public void setAgent_level(String agent_level) {
        this.agent_level = agent_level;
    }

    public int getRoom_show_newshell() {
        return room_show_newshell;
    }

    public void setRoom_show_newshell(int room_show_newshell) {
        this.room_show_newshell = room_show_newshell;
    }

    public boolean isIsNoWords() {
        return isNoWords;
    }

    public void setIsNoWords(boolean isNoWords) {
        this.isNoWords = isNoWords;
    }

    public int getRedPackageNum() {
        return redPackageNum;
    }

    public void setRedPackageNum(int redPackageNum) {
        this.redPackageNum = redPackageNum;
    }
}
