/*
 * Holds the login answer's account fields. UserInfoManager stores the whole object as Gson JSON
 * and reads it back, so the field names are the stored keys: renaming one drops its value from
 * logins saved earlier.
 */
package com.sellaza.base.bean.user;

/**
 * The logged-in account as the login answers give it; kept by UserInfoManager as the login info.
 */
public class LoginModel {

    /**
     * A string here, but UserInfoManager keeps the id as an int via toIntOrNull, so a non-numeric
     * uid becomes 0 there and reads as logged out.
     */
    private String uid;
    private String token;
    private String sig;   // IM 登录签名
    private String nickname;
    private String avatar;
    private String level;
    private String age;
    private int goodnum_type;
    private int is_yyNewReg;   // 1: 新注册的语音用户
    private boolean isagent;
    private String havesendgrab;
    private boolean ismanager;
    private boolean auth;

    public String getUid() {
        return uid;
    }

    /**
     * Changing the uid here reaches UserInfoManager only when the model is passed to
     * updateLoginModel again.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public String getSig() {
        return sig;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevel() {
        return level;
    }

    public String getAge() {
        return age;
    }

    public int getGoodnum_type() {
        return goodnum_type;
    }

    public int getIs_yyNewReg() {
        return is_yyNewReg;
    }

    public boolean isIsagent() {
        return isagent;
    }

    /**
     * Returns the raw string, not a boolean, despite the is prefix.
     */
    public String isHavesendgrab() {
        return havesendgrab;
    }

    /**
     * ismanager() and getIsmanager() read the same field and always return the same value.
     */
    public boolean ismanager() {
        return ismanager;
    }

    public boolean getIsmanager() {
        return ismanager;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }
}
