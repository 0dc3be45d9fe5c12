package com.quararen.base.been.room;

/**
 * Summary of a closed radio or society room.
 */
public class LiveFinishBean {

}
