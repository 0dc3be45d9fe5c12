/*
 * Wraps the message received after a fan gives pollen: userAction is an int code, and msg nests a
 * MsgBean whose only field, pollen, is a String, so a caller must parse any amount itself.
 */
package com.sellaza.base.bean;

/** 粉丝赠送花粉后收到的消息实体 */
public class FansPollenMsgModel {

    private MsgBean msg;
    private int     userAction;

    public MsgBean getMsg() {
        return msg;
    }

    public int getUserAction() {
        return userAction;
    }

    public void setMsg(final MsgBean msg) {
        this.msg = msg;
    }

    public void setUserAction(final int userAction) {
        this.userAction = userAction;
    }

    public static class MsgBean {

        private String pollen;

        public String getPollen() {
            return pollen;
        }

        public void setPollen(final String pollen) {
            this.pollen = pollen;
        }
    }
}
