/*
 * Wraps one InfoBean and a List of RankBean entries behind plain getters and setters. Both nested
 * classes are static and Serializable and expose public fields directly. The outer class does not
 * implement Serializable, so Java serialization of a BeeRankModel throws NotSerializableException.
 */
package com.sellaza.base.bean;

import java.io.Serializable;
import java.util.List;

public class BeeRankModel {

    private InfoBean info;
    private List<RankBean> rank;

    public InfoBean getInfo() {
        return info;
    }

    public List<RankBean> getRank() {
        return rank;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setRank(List<RankBean> rank) {
        this.rank = rank;
    }

    public static class InfoBean implements Serializable {
        public int rank_num;
        public int win_num;
    }

    public static class RankBean implements Serializable{

        public String avatar;
        public String nickname;
        public String showid;
        public String pollen;
        public String uid;
        public int rank_num;
        public int win_num;

    }
}
