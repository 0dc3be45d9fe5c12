package com.sellaza.base.bean.pk;

/**
 * IM push to both rooms that a PK starts: its id, inviter (suid), invitee (ruid) and grab time.
 */
public class PKStartBean {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private int pk_id;
        private String suid;
        private String ruid;
        private int pk_grab_time;
        private String minContribution;

        public int getPk_id() {
            return pk_id;
        }

        public String getSuid() {
            return suid;
        }

        public String getRuid() {
            return ruid;
        }

        public int getPk_grab_time() {
            return pk_grab_time;
        }

        public String getMinContribution() {
            return minContribution;
        }
    }
}
