package com.quararen.base.been;

/**
 * Mic seats of a pit (sub) room.
 */
public class PitMikeBean {

}
