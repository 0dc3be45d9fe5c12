/*
 * Bundles four parts of a room's PK state: the sending side, the receiving side, the stage with
 * its remaining time, and the result. Any part stays null when the source omits it, so callers
 * must check each one before use.
 */
package com.sellaza.base.bean.pk;

/**
 * PK state of a room as fetched when entering it.
 */
public class PKEnterRoomBean {

    private PKSendBean send;
    private PKReceiveBean receive;
    private PkstageBean pkstage;
    private PKResultBean result;

    public PKSendBean getSend() {
        return send;
    }

    public PKReceiveBean getReceive() {
        return receive;
    }

    public PkstageBean getPkstage() {
        return pkstage;
    }

    public PKResultBean getResult() {
        return result;
    }

    public static class PkstageBean {
        private int stage;     // 1 抢夺, 2 惩罚
        private int time;      // 剩余秒数

        public int getStage() {
            return stage;
        }

        public int getTime() {
            return time;
        }
    }
}
