/*
 * Read-only opponent entry. uid is an int here, while PKRandomModel carries its auid as a string.
 */
package com.sellaza.base.bean.pk;

/**
 * One anchor of the PK opponent list.
 */
public class PKListBean {

    private int uid;
    private String nickname;
    private String avatar;
    private int level;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }
}
