/*
 * Holds the reply to a link invitation: an int userAction and a msg with auid, uid and avatar,
 * read and written through getters and setters.
 */
package com.sellaza.base.bean.link;

/**
 * 连麦邀请的响应
 */
public class LinkResponseBean {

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

    /**
     * Declared separately from the other link beans' MsgBean, so one cannot be assigned to another
     * even where the fields overlap.
     */
    public static class MsgBean {

        private String auid;
        private String avatar;
        private String uid;

        public String getAuid() {
            return auid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUid() {
            return uid;
        }

        public void setAuid(String auid) {
            this.auid = auid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
