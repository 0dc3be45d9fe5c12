/*
 * One entry with title, avatar, description and period text strings, plus three integer values:
 * lid, is_use and is_get. It has only the default constructor and plain accessors.
 */
package com.sellaza.base.bean;

public class MineTitleModel {
    private String title;
    private String avatar;
    private String desc;
    /**
     * periods and periods_text are separate strings; neither is derived from the other here.
     */
    private String periods;
    private String periods_text;
    private int lid;
    /**
     * is_use and is_get are ints rather than booleans, so callers compare them against numbers.
     * This class places no limit on their range.
     */
    private int is_use;
    private int is_get;

    public int getIs_use() {
        return is_use;
    }

    public void setIs_use(int is_use) {
        this.is_use = is_use;
    }

    public int getIs_get() {
        return is_get;
    }

    public void setIs_get(int is_get) {
        this.is_get = is_get;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getPeriods_text() {
        return periods_text;
    }

    public void setPeriods_text(String periods_text) {
        this.periods_text = periods_text;
    }
}
