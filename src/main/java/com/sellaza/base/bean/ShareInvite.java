/*
 * Share data in which only title, content and avatar can be replaced by the app through setters;
 * link, picture, type, person and finish are read-only.
 */
package com.sellaza.base.bean;

/**
 * Share data a web page passes to the app (as JSON) for the share dialog.
 */
public class ShareInvite {

    private String title;
    private String content;
    private String avatar;
    private String link;
    private String picture;
    private int type;   // 0: 图片分享
    private int person;
    /**
     * finish has no setter, so it stays false unless the passed JSON sets it.
     */
    private boolean finish;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLink() {
        return link;
    }

    public String getPicture() {
        return picture;
    }

    public int getType() {
        return type;
    }

    public int getPerson() {
        return person;
    }

    public boolean isFinish() {
        return finish;
    }
}
