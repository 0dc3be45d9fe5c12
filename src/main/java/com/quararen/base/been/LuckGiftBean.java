/*
 * Pairs a user's identity strings with one nested ContentsBean that carries grab details, numeric
 * ids, int flags and animation sources. Both levels are plain getter and setter pairs with no
 * logic, and the nested object is stored by reference.
 */
package com.quararen.base.been;

public class LuckGiftBean {

    private String uid;
    private String nickname;
    private String avatar;
    private String level;
    /**
     * Returned by reference; it stays null until setContents runs, so callers of getContents must
     * check for null.
     */
    private ContentsBean contents;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public ContentsBean getContents() {
        return contents;
    }

    public void setContents(ContentsBean contents) {
        this.contents = contents;
    }

    /**
     * Static nested class, so it can be created and filled without an outer LuckGiftBean.
     */
    public static class ContentsBean {

        private String anchor;
        /**
         * grab and grab_img are independent strings; setting one leaves the other unchanged.
         */
        private String grab;
        private String grab_img;
        /**
         * auid and grabid are ints, while the outer uid is a String, so comparing them needs a
         * conversion.
         */
        private int auid;
        private int mutil;
        private int grabid;
        /**
         * is_mysterious and is_overall are stored as any int; nothing restricts them to 0 or 1,
         * and both default to 0.
         */
        private int is_mysterious;
        private int is_overall;
        /**
         * animation and svga are separate strings; neither falls back to the other when it is
         * null.
         */
        private String animation;
        private String svga;

        public String getAnchor() {
            return anchor;
        }

        public void setAnchor(String anchor) {
            this.anchor = anchor;
        }

        public String getGrab() {
            return grab;
        }

        public void setGrab(String grab) {
            this.grab = grab;
        }

        public String getGrab_img() {
            return grab_img;
        }

        public void setGrab_img(String grab_img) {
            this.grab_img = grab_img;
        }

        public int getAuid() {
            return auid;
        }

        public void setAuid(int auid) {
            this.auid = auid;
        }

        public int getMutil() {
            return mutil;
        }

        public void setMutil(int mutil) {
            this.mutil = mutil;
        }

        public int getGrabid() {
            return grabid;
        }

        public void setGrabid(int grabid) {
            this.grabid = grabid;
        }

        public int getIs_mysterious() {
            return is_mysterious;
        }

        public void setIs_mysterious(int is_mysterious) {
            this.is_mysterious = is_mysterious;
        }

        public int getIs_overall() {
            return is_overall;
        }

        public void setIs_overall(int is_overall) {
            this.is_overall = is_overall;
        }

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public String getSvga() {
            return svga;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }
    }
}
