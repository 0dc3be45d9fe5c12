/*
 * Pairs a String title with an int contentNum. The constructor requires both values, and the
 * setters can replace either one later.
 */
package com.sellaza.base.bean;

public class AssistantItemBean {
    private int contentNum;
    private String title;

    /**
     * Takes title first and count second, the reverse of the field declaration order.
     */
    public AssistantItemBean(String title, int contentNum) {
        this.title = title;
        this.contentNum = contentNum;
    }

    public int getContentNum() {
        return contentNum;
    }

    public String getTitle() {
        return title;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
