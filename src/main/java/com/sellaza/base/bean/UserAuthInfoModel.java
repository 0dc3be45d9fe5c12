/*
 * Holds three int fields, is_auth, is_new and send_coin, behind plain accessors. The flags are
 * ints, so callers compare them against values rather than test a boolean, and unset fields read
 * 0.
 */
package com.sellaza.base.bean;

public class UserAuthInfoModel {

    private int is_auth;
    private int is_new;
    private int send_coin;

    public int getIs_auth() {
        return is_auth;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getSend_coin() {
        return send_coin;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setSend_coin(int send_coin) {
        this.send_coin = send_coin;
    }
}
