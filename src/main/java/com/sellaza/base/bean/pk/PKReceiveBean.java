/*
 * Read-only score data of the receiving side. contribution is text, while auid, proportion, score,
 * level and is_achieve are ints that stay 0 when absent. The users list of supporters stays null
 * when the source omits it, so callers must check it before iterating.
 */
package com.sellaza.base.bean.pk;

import java.util.List;

/**
 * The side that received the PK: its score bar, level and top supporters.
 */
public class PKReceiveBean {

    private int auid;
    private String contribution;
    private int proportion;
    private int score;
    private int level;
    private int is_achieve;
    private List<PKUsersBean> users;

    public int getAuid() {
        return auid;
    }

    public String getContribution() {
        return contribution;
    }

    public int getProportion() {
        return proportion;
    }

    public int getScore() {
        return score;
    }

    public int getLevel() {
        return level;
    }

    public int getIs_achieve() {
        return is_achieve;
    }

    public List<PKUsersBean> getUsers() {
        return users;
    }
}
