/*
 * Carries one free-mount grab offer: identity, name, image, price, round, timing, remaining
 * quantity and give counts, each behind a plain getter and setter. The sample in the field note
 * quotes numbers as strings, while the fields here are int, long and boolean, so whatever fills
 * this object has to convert those values. Nothing here computes a countdown or checks stock.
 * time_remain and num_remain are stored exactly as given.
 */
package com.sellaza.base.bean;

/** 获取免费坐骑的model */
public class GetFreeGrabModel {

    /**
     * "cid": "159",
     * "name": "天马", // 礼物名称
     * "img": // 礼物图片地址
     * "price": "200", // 购买礼物所需的盒子币
     * "comment": "给这只天马取个名字吧", 天马昵称
     * "round": "1", //抢购轮次 15表示第十五轮天马
     * "multiclick": "0", // 是否可以多击
     * "starttime": "1513740600000", // 开始抢购的时间戳
     * "grabid": "2", //抢购活动id点击抢购、倒计时、歌手祝您顺利接口都需要带参,goddess_uid,goddess_nickname,giftid,shownumber
     * "time_remain": "21453", // 剩余可抢时间 单位秒
     * "num_remain": "3", // 剩余可抢数量
     * "give_num": "104", // 全服赠送总数，下面详情用到
     * "iscangive": true // 是否可赠送，下面详情用到
     */

    private int     cid;
    private String  name;
    private String  img;
    /**
     * iscangive is a boolean, read through isIscangive(), the bean-style name for a boolean field
     * called iscangive.
     */
    private boolean iscangive;
    private int     price;
    private String  comment;
    private int     round;
    /**
     * multiclick is an int flag, with 0 in the sample for no multi-click, whereas
     * GiftAnimationModel keeps multi_click as a boolean.
     */
    private int     multiclick;
    /**
     * starttime is a long because a 13-digit millisecond timestamp like the one in the sample is
     * larger than the int maximum of 2147483647.
     */
    private long    starttime;
    private int     grabid;
    /**
     * time_remain is in seconds: the sample value 21453 is 5 hours 57 minutes 33 seconds (18000 +
     * 3420 + 33).
     */
    private int     time_remain;
    private int     num_remain;
    private int     give_num;

    public int getCid() {
        return cid;
    }

    public void setCid(final int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(final String img) {
        this.img = img;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(final int price) {
        this.price = price;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public int getRound() {
        return round;
    }

    public void setRound(final int round) {
        this.round = round;
    }

    public int getMulticlick() {
        return multiclick;
    }

    public void setMulticlick(final int multiclick) {
        this.multiclick = multiclick;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(final long starttime) {
        this.starttime = starttime;
    }

    public int getGrabid() {
        return grabid;
    }

    public void setGrabid(final int grabid) {
        this.grabid = grabid;
    }

    public int getTime_remain() {
        return time_remain;
    }

    public void setTime_remain(final int time_remain) {
        this.time_remain = time_remain;
    }

    public int getNum_remain() {
        return num_remain;
    }

    public void setNum_remain(final int num_remain) {
        this.num_remain = num_remain;
    }

    public int getGive_num() {
        return give_num;
    }

    public void setGive_num(final int give_num) {
        this.give_num = give_num;
    }

    public boolean isIscangive() {
        return iscangive;
    }

    public void setIscangive(final boolean iscangive) {
        this.iscangive = iscangive;
    }
}
