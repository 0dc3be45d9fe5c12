/*
 * Serializable reply to a two-way mic link request, holding the host's id, its pull and push
 * addresses and optional third-party data. It has no cover, nickname, level or sex fields.
 */
package com.sellaza.app.model.linkmic;

import java.io.Serializable;

/**
 * 二连麦回复
 */

public class LinkMicResponseModel implements Serializable {

    private String uid;//主持人uid
    private String accelerateUrl;//第四网拉流地址
    private String steamUrl;//第四网推流地址
    /**
     * Stays null unless setThreeModel is called.
     */
    private LinkMicThreeModel threeModel;//三方数据

    public void setAccelerateUrl(String accelerateUrl) {
        this.accelerateUrl = accelerateUrl;
    }

    public void setSteamUrl(String steamUrl) {
        this.steamUrl = steamUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setThreeModel(LinkMicThreeModel threeModel) {
        this.threeModel = threeModel;
    }

    public String getAccelerateUrl() {
        return accelerateUrl;
    }

    public String getSteamUrl() {
        return steamUrl;
    }

    public String getUid() {
        return uid;
    }

    public LinkMicThreeModel getThreeModel() {
        return threeModel;
    }
}
