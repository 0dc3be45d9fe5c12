package com.quararen.base.been;

/**
 * External charm rank of the radio rooms.
 */
public class RoomRadioCharmRankBean {

}
