package com.quararen.base.been.room;

/**
 * Answer to creating a voice room.
 */
public class CreateChatBean {

}
