/*
 * Mutable holder for a list of user entries: two int values, inx and seq, sit beside an ArrayList
 * of nested ListBean objects, each carrying one user's identity strings and an is_black int. The
 * outer class only stores and returns the list reference it is handed, so every caller shares that
 * one list.
 */
package com.quararen.base.been;

import java.util.ArrayList;

public class BlackUserBean {

    private int inx;
    private int seq;
    /**
     * Returned and replaced by reference, never copied; it is null until setList runs, so code
     * that loops over getList must check for null first.
     */
    private ArrayList<ListBean> list;

    public int getInx() {
        return inx;
    }

    public void setInx(int inx) {
        this.inx = inx;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can be built and filled without an outer BlackUserBean. sex
     * and level are strings here, while ManagerBean holds the same-named fields as ints.
     */
    public static class ListBean {

        private String uid;
        private String nickname;
        private String sex;
        private String avatar;
        private String level;
        private String showid;
        /**
         * Any int is accepted as given; it defaults to 0 until setIs_black is called.
         */
        private int is_black;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getShowid() {
            return showid;
        }

        public void setShowid(String showid) {
            this.showid = showid;
        }

        public int getIs_black() {
            return is_black;
        }

        public void setIs_black(int is_black) {
            this.is_black = is_black;
        }
    }
}
