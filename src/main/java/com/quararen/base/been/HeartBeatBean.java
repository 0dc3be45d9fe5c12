/*
 * Holds two int values, on_mike and user_status, each defaulting to 0 and exposed through a plain
 * getter and setter.
 */
package com.quararen.base.been;

public class HeartBeatBean {

    private int on_mike;
    private int user_status;

    public int getOn_mike() {
        return on_mike;
    }

    public void setOn_mike(int on_mike) {
        this.on_mike = on_mike;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }
}
