/*
 * Holds one prop entry of four Strings and one int, isspecial, each behind a plain getter and
 * setter.
 */
package com.sellaza.base.bean;

public class PropModel {
    private String grab_coin;
    private String grab_id;
    private String img;
    /**
     * isspecial is the only int field and defaults to 0. grab_coin stays text, so any arithmetic
     * on it needs parsing first.
     */
    private int isspecial;
    private String prop;

    public String getGrab_coin() {
        return grab_coin;
    }

    public String getGrab_id() {
        return grab_id;
    }

    public String getImg() {
        return img;
    }

    public int getIsspecial() {
        return isspecial;
    }

    public String getProp() {
        return prop;
    }

    public void setGrab_coin(String grab_coin) {
        this.grab_coin = grab_coin;
    }

    public void setGrab_id(String grab_id) {
        this.grab_id = grab_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsspecial(int isspecial) {
        this.isspecial = isspecial;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }
}
