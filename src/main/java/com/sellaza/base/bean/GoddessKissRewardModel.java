package com.sellaza.base.bean;

/**
 * IM body of a goddess kiss reward; auid is the user it is for.
 */
public class GoddessKissRewardModel {

    private String nickname;
    private String goddess_name;
    private String coin;
    private int auid;

    public String getNickname() {
        return nickname;
    }

    public String getGoddess_name() {
        return goddess_name;
    }

    public String getCoin() {
        return coin;
    }

    public int getAuid() {
        return auid;
    }
}
