/*
 * Serializable bean describing the invited party in a mic link: its push address, an alternative
 * pull address, member id, display name, cover and the mic slot it holds. All fields are reached
 * only through the plain getters and setters below, which store and return values without any
 * check.
 */
package com.sellaza.app.model.linkmic;

import java.io.Serializable;

/**
 * 连麦回复（被连接）
 */
public class LinkMicModel implements Serializable {
    private String pushUrl;//被邀请者推流地址
    private String cover;//被邀请者头像BG
    private String uid;//被邀请人的房员id
    private String nickname;//昵称
    /**
     * Zero until setMicNum is called, since an int field defaults to 0.
     */
    private int micNum;//第几个麦
    private String accelerateUrl;//第四网拉流地址


    public void setAccelerateUrl(String accelerateUrl) {
        this.accelerateUrl = accelerateUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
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

    public int getMicNum() {
        return micNum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getUid() {
        return uid;
    }
}
