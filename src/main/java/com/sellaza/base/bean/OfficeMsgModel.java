/*
 * Splits the message tab heads into system and activity rows. Each is an ItemBean with the latest
 * text, its time and an unread count, and either stays null when the source omits it.
 */
package com.sellaza.base.bean;

/**
 * Heads of the two official message rows of the message tab.
 */
public class OfficeMsgModel {

    private ItemBean system;
    private ItemBean activity;

    public ItemBean getSystem() {
        return system;
    }

    public ItemBean getActivity() {
        return activity;
    }

    public static class ItemBean {
        private String last_msg;
        private String time;
        private int unread_num;

        public String getLast_msg() {
            return last_msg;
        }

        public String getTime() {
            return time;
        }

        public int getUnread_num() {
            return unread_num;
        }
    }
}
