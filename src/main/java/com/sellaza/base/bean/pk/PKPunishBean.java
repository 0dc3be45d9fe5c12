package com.sellaza.base.bean.pk;

/**
 * IM push of the PK punishment stage with the round's result.
 */
public class PKPunishBean {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private int pk_punishment_time;
        private PKResultBean result;

        public int getPk_punishment_time() {
            return pk_punishment_time;
        }

        public PKResultBean getResult() {
            return result;
        }
    }
}
