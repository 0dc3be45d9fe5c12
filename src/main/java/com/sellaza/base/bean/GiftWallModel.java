package com.sellaza.base.bean;

import java.io.Serializable;

/**
 * One gift of a user's gift wall: the gift and how many the user got.
 */
public class GiftWallModel implements Serializable {

    private String img;
    private String grab_name;
    private int num;

    public String getImg() {
        return img;
    }

    public String getGrab_name() {
        return grab_name;
    }

    public int getNum() {
        return num;
    }
}
