package com.quararen.base.been.room;

/**
 * A voice room of a room list.
 */
public class RoomListBean {

}
