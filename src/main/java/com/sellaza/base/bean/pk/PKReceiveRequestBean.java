/*
 * Holds a received PK request as a msg wrapper whose nested MsgBean carries the PK's id, the
 * sender's uid, nickname and avatar, and a time. Nothing here sets a field; the getters only read
 * them.
 */
package com.sellaza.base.bean.pk;

/**
 * IM push of a received PK request, handed to the PK link view.
 */
public class PKReceiveRequestBean {

    /**
     * Null until something fills the object, so check getMsg() before reading any MsgBean field.
     */
    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private int pk_id;
        private String send_uid;
        private String send_nickname;
        private String send_avatar;
        private int time;

        public int getPk_id() {
            return pk_id;
        }

        public String getSend_uid() {
            return send_uid;
        }

        public String getSend_nickname() {
            return send_nickname;
        }

        public String getSend_avatar() {
            return send_avatar;
        }

        public int getTime() {
            return time;
        }
    }
}
