package com.quararen.base.been.room;

/**
 * A label a radio room can carry.
 */
public class RoomlabelBean {

}
