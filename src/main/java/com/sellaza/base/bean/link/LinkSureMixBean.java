/*
 * Holds an int userAction plus a msg that adds two play URLs, one for the anchor and one for the
 * user, to the auid, uid and avatar fields.
 */
package com.sellaza.base.bean.link;

public class LinkSureMixBean {
    /**
     * msg is null when the JSON has no msg object, so getMsg().getUid() would then throw
     * NullPointerException.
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

    /**
     * Both URLs are plain Strings with no checks. Either may be null when its JSON key is absent,
     * so callers must test them before use.
     */
    public static class MsgBean {

        private String anchor_playUrl;
        private String auid;
        private String avatar;
        private String uid;
        private String user_playUrl;

        public String getAnchor_playUrl() {
            return anchor_playUrl;
        }

        public String getAuid() {
            return auid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUid() {
            return uid;
        }

        public String getUser_playUrl() {
            return user_playUrl;
        }

        public void setAnchor_playUrl(String anchor_playUrl) {
            this.anchor_playUrl = anchor_playUrl;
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

        public void setUser_playUrl(String user_playUrl) {
            this.user_playUrl = user_playUrl;
        }
    }
}
