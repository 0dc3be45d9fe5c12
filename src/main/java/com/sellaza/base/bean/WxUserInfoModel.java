package com.sellaza.base.bean;

/**
 * WeChat user data handed back to a web page (as JSON).
 */
public class WxUserInfoModel {

    private String openid;
    private String nickname;
    private String unionid;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
