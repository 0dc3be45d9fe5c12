/*
 * Wraps a link request as a msg body plus an int userAction. Its nested MsgBean carries the
 * requester's nickname, uid, auid and request_time, and is a separate type from the MsgBean
 * classes of the other link beans.
 */
package com.sellaza.base.bean.link;

public class LinkRequestBean {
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

        private String auid;
        private String nickname;
        /**
         * An int cannot hold a value above 2147483647, so a 13-digit millisecond count would not
         * fit here.
         */
        private int request_time;
        private String uid;

        public String getAuid() {
            return auid;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRequest_time() {
            return request_time;
        }

        public String getUid() {
            return uid;
        }

        public void setAuid(String auid) {
            this.auid = auid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRequest_time(int request_time) {
            this.request_time = request_time;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
