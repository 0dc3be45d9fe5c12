package com.quararen.base.been.room;

/**
 * A red packet the user got.
 */
public class GotRedPacketBean {

}
