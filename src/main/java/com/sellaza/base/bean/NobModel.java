/*
 * Nests the user's VIP level one object deep; vip_level is a string, and viplevel stays null
 * unless set.
 */
package com.sellaza.base.bean;

/**
 * Noble (VIP) state of the user.
 */
public class NobModel {

    private ViplevelBean viplevel;

    public ViplevelBean getViplevel() {
        return viplevel;
    }

    public static class ViplevelBean {
        private String vip_level;

        public String getVip_level() {
            return vip_level;
        }
    }
}
