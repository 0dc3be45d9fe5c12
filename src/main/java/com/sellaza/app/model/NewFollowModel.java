/*
 * A read-only row of the new-follow list: with no setters, only its getters expose the nickname,
 * the avatar and the choice flag.
 */
package com.sellaza.app.model;

/**
 * One row of the new-follow list.
 */
public class NewFollowModel {

    private String nickname;
    private String avatar;
    private boolean choice;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isChoice() {
        return choice;
    }
}
