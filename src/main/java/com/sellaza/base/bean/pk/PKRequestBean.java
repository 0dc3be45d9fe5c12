package com.sellaza.base.bean.pk;

/**
 * Answer to a sent PK request, handed to the PK link view: the PK's id, the invited anchor, and how
 * many seconds the invitation waits for an answer.
 */
public class PKRequestBean {

    private int pk_id;
    private String ouid;
    private String nickname;
    private String avatar;
    private int time;

    public int getPk_id() {
        return pk_id;
    }

    public String getOuid() {
        return ouid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getTime() {
        return time;
    }
}
