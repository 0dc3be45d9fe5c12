package com.quararen.base.been.room;

/**
 * Hour rank state of a radio room.
 */
public class RadioHourInfoBean {

}
