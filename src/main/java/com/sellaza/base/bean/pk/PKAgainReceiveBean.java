/*
 * The push body wraps its data in msg, which is null if the push lacks it. pk_id identifies the PK
 * of the invitation, and send_nickname is the sender's name.
 */
package com.sellaza.base.bean.pk;

/**
 * IM push of a rematch invitation.
 */
public class PKAgainReceiveBean {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private int pk_id;
        private String send_nickname;

        public int getPk_id() {
            return pk_id;
        }

        public String getSend_nickname() {
            return send_nickname;
        }
    }
}
