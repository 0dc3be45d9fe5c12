package com.quararen.base.been.room;

/**
 * A pit (sub) room of a voice room.
 */
public class PitHouseBean {

}
