/*
 * Holds a set of top-level fields (level, num, shell, nickname, avatar, sex) next to a list of
 * ListBean entries. The outer class and ListBean only store values through plain getters and
 * setters, with no validation. list stays null until setList is called, so callers must check it
 * before iterating. ListBean repeats level, nickname, avatar and sex and adds uid, amount,
 * diff_amount and showid. All of its fields are Strings except sex.
 */
package com.sellaza.base.bean;

import java.util.ArrayList;

public class BalanceRankModel {

    private String level;
    private int num;
    private String shell;
    private String nickname;
    private String avatar;
    private int sex;
    /**
     * Declared as the concrete ArrayList type. getList returns this same list object, so a
     * caller's additions or removals show up here as well.
     */
    private ArrayList<ListBean> list;

    public String getAvatar() {
        return avatar;
    }

    public String getLevel() {
        return level;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNum() {
        return num;
    }

    public int getSex() {
        return sex;
    }

    public String getShell() {
        return shell;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShell(String shell) {
        this.shell = shell;
    }

    /**
     * Static nested class, so instances can be created without an enclosing BalanceRankModel.
     */
    public static class ListBean {
        private String uid;
        private String amount;
        private String level;
        private String nickname;
        /**
         * Stored as a String like amount. Nothing in this class computes it from amount or checks
         * the two against each other.
         */
        private String diff_amount;
        private String avatar;
        private int sex;
        private String showid;

        public String getAmount() {
            return amount;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDiff_amount() {
            return diff_amount;
        }

        public String getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getShowid() {
            return showid;
        }

        public String getUid() {
            return uid;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDiff_amount(String diff_amount) {
            this.diff_amount = diff_amount;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setShowid(String showid) {
            this.showid = showid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
