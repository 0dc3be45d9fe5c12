package com.sellaza.base.bean;

/**
 * The anchor's own video room, opened when they start a live.
 */
public class AvRoomModel {

    private String avRoomId;

    public String getAvRoomId() {
        return avRoomId;
    }
}
