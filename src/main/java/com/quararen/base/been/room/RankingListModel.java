package com.quararen.base.been.room;

/**
 * A row of a rank list (live rank, voice room rank).
 */
public class RankingListModel {

    private String uid;
    private String nickname;
    private String avatar;
    private String amount;   // 榜单数值
    private int level;
    private int sex;   // 1: 男

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAmount() {
        return amount;
    }

    public int getLevel() {
        return level;
    }

    public int getSex() {
        return sex;
    }
}
