package com.sellaza.base.bean.pk;

/**
 * A supporter of one PK side.
 */
public class PKUsersBean {

    private String uid;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }
}
