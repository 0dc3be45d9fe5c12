package com.quararen.base.been.room;

/**
 * A gift broadcast: who sent which gift to whom, in which room.
 */
public class BroadcastBean {

    private String uavatar;
    private String unickname;
    private String ravatar;
    private String rnickname;
    private String grab_img;
    private String grab_num;
    private String show_id;
    private String room_id;

    public String getUavatar() {
        return uavatar;
    }

    public String getUnickname() {
        return unickname;
    }

    public String getRavatar() {
        return ravatar;
    }

    public String getRnickname() {
        return rnickname;
    }

    public String getGrab_img() {
        return grab_img;
    }

    public String getGrab_num() {
        return grab_num;
    }

    public String getShow_id() {
        return show_id;
    }

    public String getRoom_id() {
        return room_id;
    }
}
