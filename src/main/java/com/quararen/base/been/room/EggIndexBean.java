package com.quararen.base.been.room;

/**
 * State of the egg game of a room.
 */
public class EggIndexBean {

}
