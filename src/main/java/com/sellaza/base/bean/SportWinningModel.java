/*
 * Holds a winnings summary of four strings (all_award, all_nickname, contents, total_award) plus a
 * list of AwardListBean entries. Callers read the summary strings from the outer object and
 * iterate getAward_list() for the entries. Nothing here sorts the list or checks it against the
 * totals.
 */
package com.sellaza.base.bean;

import java.util.List;

public class SportWinningModel {


    private String all_award;
    private String all_nickname;
    /**
     * The list keeps the order it was given in. rank is a field of each entry, and nothing here
     * sorts by it.
     */
    private List<AwardListBean> award_list;
    private String contents;
    private String total_award;

    public String getAll_award() {
        return all_award;
    }

    public String getAll_nickname() {
        return all_nickname;
    }

    /**
     * Returns the stored list itself, which may be null; edits through it change this model.
     */
    public List<AwardListBean> getAward_list() {
        return award_list;
    }

    public String getContents() {
        return contents;
    }

    public String getTotal_award() {
        return total_award;
    }

    public void setAll_award(String all_award) {
        this.all_award = all_award;
    }

    public void setAll_nickname(String all_nickname) {
        this.all_nickname = all_nickname;
    }

    public void setAward_list(List<AwardListBean> award_list) {
        this.award_list = award_list;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setTotal_award(String total_award) {
        this.total_award = total_award;
    }

    /**
     * Mixes ints for rank and win_num with strings for award and uid. An award must be parsed
     * before any arithmetic, while rank can be compared directly; unset ints stay 0.
     */
    public static class AwardListBean {

        private String avatar;
        private String award;
        private String nickname;
        private int rank;
        private String uid;
        private int win_num;

        public String getAvatar() {
            return avatar;
        }

        public String getAward() {
            return award;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRank() {
            return rank;
        }

        public String getUid() {
            return uid;
        }

        public int getWin_num() {
            return win_num;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setWin_num(int win_num) {
            this.win_num = win_num;
        }
    }
}
