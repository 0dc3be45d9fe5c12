package com.sellaza.app.model;

/**
 * IM body of the "normal_AnchorTask" group message; uid is the room (IM-prefixed) the task is for.
 */
public class AnchorTaskModel {

    private String uid;

    public String getUid() {
        return uid;
    }
}
