/*
 * Groups three separate GiftItemBean lists behind plain getters and setters. Each list is stored
 * and returned by reference and stays null until it is set, so callers must check for null before
 * looping over it.
 */
package com.quararen.base.been;

import java.util.List;

public class GiftGrabInfoBean {


    private List<GiftItemBean> yyList;

    private List<GiftItemBean> yyLucky;

    private List<GiftItemBean> yyTreasureList;

    public List<GiftItemBean> getYyList() {
        return yyList;
    }

    public void setYyList(List<GiftItemBean> yyList) {
        this.yyList = yyList;
    }

    public List<GiftItemBean> getYyLucky() {
        return yyLucky;
    }

    public void setYyLucky(List<GiftItemBean> yyLucky) {
        this.yyLucky = yyLucky;
    }


    public List<GiftItemBean> getYyTreasureList() {
        return yyTreasureList;
    }

    public void setYyTreasureList(List<GiftItemBean> yyTreasureList) {
        this.yyTreasureList = yyTreasureList;
    }
}
