/*
 * Holds a state of two ints, is_start and progress, plus a list of ListBean entries that each have
 * five String fields. The outer getters and setters only store and return values. No check ties
 * progress to the list's size or to is_start.
 */
package com.sellaza.base.bean;

import java.util.List;

public class RaiderModel {

    private int is_start;
    private int progress;
    /**
     * The list is null until setList runs and is kept by reference, so edits made through the
     * caller's list show up here.
     */
    private List<ListBean> list;

    public int getIs_start() {
        return is_start;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getProgress() {
        return progress;
    }

    public void setIs_start(int is_start) {
        this.is_start = is_start;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * ListBean is static and holds only Strings, uid and showid included, so no numeric check is
     * made on identifiers.
     */
    public static class ListBean {

        private String avatar;
        private String nickname;
        private String prop;
        private String showid;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProp() {
            return prop;
        }

        public String getShowid() {
            return showid;
        }

        public String getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public void setShowid(String showid) {
            this.showid = showid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
