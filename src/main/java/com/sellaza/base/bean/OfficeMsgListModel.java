/*
 * Read-only holder of one official message. time is kept as text, so formatting or sorting it is
 * left to callers.
 */
package com.sellaza.base.bean;

/**
 * One official (system or activity) message.
 */
public class OfficeMsgListModel {
    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
