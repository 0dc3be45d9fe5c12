/*
 * Serializable profile of one member, holding ids, display data, level strings and a set of role
 * and status flags. Most accessors pass the field through unchanged; getMedal_use is the only one
 * that substitutes a value, returning an empty string instead of null. The boolean accessors
 * follow no single naming pattern: the getter for my_agent is getMy_agent, and the one for
 * is_viceAgent is is_viceAgent.
 */
package com.sellaza.base.bean;

import java.io.Serializable;

public class MemberModel implements Serializable {

    private int invitecount;
    private int goddessCards;
    private String uid;
    private boolean is_viceAgent;
    /**
     * Held as an int, unlike the neighbouring boolean flags, so callers test it against a number
     * rather than as true or false.
     */
    private int is_realPeople;
    private String goddessCardsLabel;
    private boolean my_agent;
    private String medal_use;
    private String nickname;
    private String level;
    private int onTop;
    private boolean ismanager;
    private boolean invitestatus;
    private String avatar;
    private String xanchor;
    private String showid;
    private String vip_level;
    /**
     * The accessors for this field are isLiveManage and setLiveManage; the setter name has no
     * second "is".
     */
    private boolean isLiveManage;
    private boolean isNewAgent;

    public boolean isLiveManage() {
        return isLiveManage;
    }

    public void setLiveManage(boolean liveManage) {
        isLiveManage = liveManage;
    }

    public boolean isNewAgent() {
        return isNewAgent;
    }

    public void setNewAgent(boolean newAgent) {
        isNewAgent = newAgent;
    }

    public int getInvitecount() {
        return invitecount;
    }

    public void setInvitecount(int invitecount) {
        this.invitecount = invitecount;
    }

    public int getGoddessCards() {
        return goddessCards;
    }

    public void setGoddessCards(int goddessCards) {
        this.goddessCards = goddessCards;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public String getGoddessCardsLabel() {
        return goddessCardsLabel;
    }

    public void setGoddessCardsLabel(String goddessCardsLabel) {
        this.goddessCardsLabel = goddessCardsLabel;
    }

    public int getIs_realPeople() {
        return is_realPeople;
    }

    public void setIs_realPeople(int is_realPeople) {
        this.is_realPeople = is_realPeople;
    }

    /**
     * Null is mapped to an empty string, so callers can call string methods on the result without
     * a null check. An empty string that was set explicitly comes back the same way.
     */
    public String getMedal_use() {
        if (medal_use==null){
            return "";
        }
        return medal_use;
    }

    public void setMedal_use(String medal_use) {
        this.medal_use = medal_use;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getOnTop() {
        return onTop;
    }

    public void setOnTop(int onTop) {
        this.onTop = onTop;
    }

    public boolean isIsmanager() {
        return ismanager;
    }

    public void setIsmanager(boolean ismanager) {
        this.ismanager = ismanager;
    }

    public boolean isInvitestatus() {
        return invitestatus;
    }

    public void setInvitestatus(boolean invitestatus) {
        this.invitestatus = invitestatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getXanchor() {
        return xanchor;
    }

    public void setXanchor(String xanchor) {
        this.xanchor = xanchor;
    }

    public String getShowid() {
        return showid;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    /**
     * Covers only uid, avatar, xanchor, vip_level, my_agent, onTop and ismanager. The other
     * fields, nickname included, do not appear in the output.
     */
    @Override
    public String toString() {
        return "MamberModel{" +
                "uid='" + uid + '\'' +
                ", avatar='" + avatar + '\'' +
                ", xanchor='" + xanchor + '\'' +
                ", vip_level='" + vip_level + '\'' +
                ", my_agent='" + my_agent + '\'' +
                ", onTop=" + onTop +
                ", ismanager=" + ismanager +

                '}';
    }

    /**
     * Named after the field itself rather than with an is or get prefix. It returns the stored
     * flag unchanged.
     */
    public boolean is_viceAgent() {
        return is_viceAgent;
    }

    public void setIs_viceAgent(boolean is_viceAgent) {
        this.is_viceAgent = is_viceAgent;
    }

    /**
     * Uses a get prefix even though the value is a boolean.
     */
    public boolean getMy_agent() {
        return my_agent;
    }

    public void setMy_agent(boolean my_agent) {
        this.my_agent = my_agent;
    }
}
