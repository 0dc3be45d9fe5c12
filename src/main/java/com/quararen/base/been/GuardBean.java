package com.quararen.base.been;

/**
 * Guard data of a radio room.
 */
public class GuardBean {

}
