package com.quararen.base.been.room;

/**
 * Answer to a speak or stay report of a radio room.
 */
public class AppearBean {

}
