/*
 * Read-only row of a voice room list. The icon, name and show id are strings, while
 * chat_online_num is an int that stays 0 when the source omits it.
 */
package com.sellaza.base.bean.live;

/**
 * One voice room of the voice room lists.
 */
public class VoiceHostModel {

    private String chat_room_icon;
    private String chat_room_name;
    private int chat_online_num;
    private String chat_show_id;

    public String getChat_room_icon() {
        return chat_room_icon;
    }

    public String getChat_room_name() {
        return chat_room_name;
    }

    public int getChat_online_num() {
        return chat_online_num;
    }

    public String getChat_show_id() {
        return chat_show_id;
    }
}
