/*
 * The push body nests both sides' current PK data under msg, using the same PKSendBean and
 * PKReceiveBean types that PKEnterRoomBean uses at room entry.
 */
package com.sellaza.base.bean.pk;

/**
 * IM push of the PK score progress.
 */
public class PKProgressBean {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private PKSendBean send;
        private PKReceiveBean receive;

        public PKSendBean getSend() {
            return send;
        }

        public PKReceiveBean getReceive() {
            return receive;
        }
    }
}
