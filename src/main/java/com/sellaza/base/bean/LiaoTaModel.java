package com.sellaza.base.bean;

/**
 * Answer to "聊他" (a coin gift offer to a user in the room).
 */
public class LiaoTaModel {
    private String coin;

    public String getCoin() {
        return coin;
    }
}
