/*
 * Holds a user's id, face image URL, nickname and medal image as strings. The one constructor sets
 * them together, and the setters change them one at a time.
 */
package com.sellaza.base.bean;

public class UserinfoBean {

    String uid;
    String faceUrl;
    String nickName;
    String medalsImg;

    /**
     * The only constructor takes all four values, so there is no no-arg constructor, and any
     * value, including null, is stored as given.
     */
    public UserinfoBean(String uid, String faceUrl, String nickName, String medalsImg) {
        this.uid = uid;
        this.faceUrl = faceUrl;
        this.nickName = nickName;
        this.medalsImg = medalsImg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMedalsImg() {
        return medalsImg;
    }

    public void setMedalsImg(String medalsImg) {
        this.medalsImg = medalsImg;
    }
}
