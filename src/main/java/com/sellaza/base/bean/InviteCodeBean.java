package com.sellaza.base.bean;

/**
 * Answer to a filled-in invite code: the voice room to join ("" or "0" for none).
 */
public class InviteCodeBean {

    private String room_id;

    public String getRoom_id() {
        return room_id;
    }
}
