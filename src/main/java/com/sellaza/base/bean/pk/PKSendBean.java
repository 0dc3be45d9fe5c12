/*
 * Describes the sending side of a PK as read-only fields: the anchor's auid, the contribution and
 * score shown on its bar, its level, an achieve flag and its list of supporters.
 */
package com.sellaza.base.bean.pk;

import java.util.List;

/**
 * The side that sent the PK: its score bar, level and top supporters.
 */
public class PKSendBean {

    private int auid;
    private int minContribution;   // 获得PK点所需的最低值
    /**
     * Text here, unlike the int minContribution, so comparing the two numbers needs a parse first.
     */
    private String contribution;
    private int proportion;   // 进度条所占百分比
    private int score;
    private int level;
    private int is_achieve;
    private List<PKUsersBean> users;

    public int getAuid() {
        return auid;
    }

    public int getMinContribution() {
        return minContribution;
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
