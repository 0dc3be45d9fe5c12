/*
 * Holds five String fields (avatar, nickname, uid, collection_num, showid) with plain getters and
 * setters. collection_num is text rather than an int, so sorting or summing counts requires
 * parsing it first. uid and showid are set independently, and neither is derived from the other
 * here.
 */
package com.sellaza.base.bean;

public class CollectionModel {

    private String avatar;
    private String nickname;
    private String uid;
    private String collection_num;
    private String showid;

    public String getAvatar() {
        return avatar;
    }

    public String getCollection_num() {
        return collection_num;
    }

    public String getNickname() {
        return nickname;
    }

    public String getShowid() {
        return showid;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCollection_num(String collection_num) {
        this.collection_num = collection_num;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setShowid(String showid) {
        this.showid = showid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
