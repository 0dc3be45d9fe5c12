/*
 * Pairs an int userAction with a MsgBean holding a fan name, a nickname and three ints (num, uid,
 * userid). Both levels only store values through plain accessors.
 */
package com.sellaza.base.bean;

public class UpdateFansNumBean {

    /**
     * Null until set, so reading getMsg().getNum() needs a null check on msg first.
     */
    private MsgBean msg;
    private int userAction;

    public MsgBean getMsg() {
        return msg;
    }

    public int getUserAction() {
        return userAction;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public void setUserAction(int userAction) {
        this.userAction = userAction;
    }

    public static class MsgBean {

        private String fans_name;
        private String nickname;
        /**
         * All three ints default to 0 when unset, so 0 cannot mark a missing value apart from a
         * real one.
         */
        private int num;
        private int uid;
        private int userid;

        public String getFans_name() {
            return fans_name;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNum() {
            return num;
        }

        public int getUid() {
            return uid;
        }

        public int getUserid() {
            return userid;
        }

        public void setFans_name(String fans_name) {
            this.fans_name = fans_name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
    }
}
