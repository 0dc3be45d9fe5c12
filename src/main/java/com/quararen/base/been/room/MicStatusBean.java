package com.quararen.base.been.room;

/**
 * Mic state after a mic operation (apply, lock, invite, ...).
 */
public class MicStatusBean {

}
