/*
 * Holds one ranking row as five Strings, uid included, read and written through plain accessors.
 */
package com.sellaza.base.bean;

public class PickRankModel {
    /**
     * cnt and coin are text, so sorting them as Strings orders by characters and "9" comes after
     * "10". Parse them before comparing numerically.
     */
    private String cnt;
    private String coin;
    private String nickname;
    private String showid;
    private String uid;

    public String getCnt() {
        return cnt;
    }

    public String getCoin() {
        return coin;
    }

    public String getNickname() {
        return nickname;
    }

    public String getShowid() {
        return showid;
    }

    public String getUid() {
        return uid;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
