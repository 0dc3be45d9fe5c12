package com.quararen.base.been.room;

/**
 * Whether the user may chat in a room.
 */
public class TextStatusBean {

}
