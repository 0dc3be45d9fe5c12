package com.quararen.base.been.room;

/**
 * A share of a red packet: who got it and how many flowers.
 */
public class GotRedPacketBean {
    private String uid;
    private String nickname;
    private long diamonds;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public long getDiamonds() {
        return diamonds;
    }
}
