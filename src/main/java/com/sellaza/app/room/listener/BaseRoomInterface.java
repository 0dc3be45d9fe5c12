package com.sellaza.app.room.listener;

/**
 * What a room fragment asks of the activity that hosts it: closing the room.
 */
public interface BaseRoomInterface {

    /** isForceClose: close at once, without asking. */
    void closeRoom(boolean isForceClose);

    /** Close the room and log out, showing the reason. */
    void closeRoomLogin(String reason);
}
