/*
 * Holds a user's uid, nickname, avatar, sign, xanchor and vip_level as Strings, plus a token and a
 * follow flag. It implements Serializable, so every field goes through Java serialization,
 * including token.
 */
package com.sellaza.base.bean;

import java.io.Serializable;

public class CpncernModel implements Serializable  {

    private String uid;
    private String nickname;
    private String avatar;
    private String sign;
    private String xanchor;
    private String vip_level;

    /**
     * token starts as an empty String and follow as true rather than null, so a new instance reads
     * as followed with no token until a setter changes them.
     */
    private String token= "";
    private Boolean follow= true;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getVip_level() {
        return vip_level;
    }

    public String getXanchor() {
        return xanchor;
    }

    /**
     * Named isFollow but returns a boxed Boolean. After setFollow(null), any caller that unboxes
     * the result throws NullPointerException.
     */
    public Boolean isFollow() {
        return follow;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFollow(Boolean follow) {
        this.follow = follow;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public void setXanchor(String xanchor) {
        this.xanchor = xanchor;
    }

    /**
     * Prints the six profile fields but leaves out token and follow, so logging an instance does
     * not show the token.
     */
    @Override
    public String toString() {
        return "CpncernModel{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sign='" + sign + '\'' +
                ", xanchor='" + xanchor + '\'' +
                ", vip_level='" + vip_level + '\'' +
                '}';
    }
}
