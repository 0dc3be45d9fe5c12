/*
 * Holds the fields of a site-wide gift message: the sender's nickname and id, and a ContentsBean
 * with the gift, receiving anchor and multiplier. The type is given through its setter.
 */
package com.sellaza.app.model;

/**
 * IM body of the "normal_bigGrab" / "normal_luckGrab" group messages (big or lucky gift shown site-wide).
 */
public class AllWorldModel {

    private String nickname;
    private String real_uid;
    private ContentsBean contents;
    private int type;   // 1 大礼物, 2 幸运礼物

    public String getNickname() {
        return nickname;
    }

    public String getReal_uid() {
        return real_uid;
    }

    public ContentsBean getContents() {
        return contents;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The nested object under contents; its fields are exposed only through getters.
     */
    public static class ContentsBean {
        private String grab;      // 礼物名
        private String anchor;    // 收礼主播
        private String mutil;     // 中奖倍数
        private int auid;
        private int is_mysterious;

        public String getGrab() {
            return grab;
        }

        public String getAnchor() {
            return anchor;
        }

        public String getMutil() {
            return mutil;
        }

        public int getAuid() {
            return auid;
        }

        public int getIs_mysterious() {
            return is_mysterious;
        }
    }
}
