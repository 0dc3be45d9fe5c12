/*
 * The push body wraps the rematch start in msg; pk_grab_time is an int that stays 0 when absent.
 */
package com.sellaza.base.bean.pk;

/**
 * IM push that a rematch starts.
 */
public class PKAgainStartBean {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private int pk_grab_time;

        public int getPk_grab_time() {
            return pk_grab_time;
        }
    }
}
