/*
 * Serializable bean for a two-way mic link request. It carries the host's id, its pull and push
 * addresses, the room's cover, nickname, level and sex, and a nested LinkMicThreeModel with a
 * third party's id and addresses. Every accessor stores or returns its field unchanged, so nothing
 * here validates ids or addresses.
 */
package com.sellaza.app.model.linkmic;

import java.io.Serializable;

/**
 * 二连麦请求
 */

public class LinkMicRequestModel implements Serializable {
    private String uid;//主持人uid
    private String accelerateUrl;//第四网拉流地址
    private String steamUrl;//第四网推流
    private String cover;//直播间封面
    private String nickname;//直播间昵称
    /**
     * Level and sex are kept as strings; no parsing or range check happens in this class.
     */
    private String level;//魅力等级
    private String sex;//性别

    /**
     * Null until setThreeModel is called, so a request read from here may carry no third-party
     * data.
     */
    private LinkMicThreeModel threeModel;//三方数据

    public LinkMicThreeModel getThreeModel() {
        return threeModel;
    }

    public void setThreeModel(LinkMicThreeModel threeModel) {
        this.threeModel = threeModel;
    }

    public void setAccelerateUrl(String accelerateUrl) {
        this.accelerateUrl = accelerateUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSteamUrl(String steamUrl) {
        this.steamUrl = steamUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccelerateUrl() {
        return accelerateUrl;
    }

    public String getCover() {
        return cover;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getSteamUrl() {
        return steamUrl;
    }

    public String getUid() {
        return uid;
    }
}
