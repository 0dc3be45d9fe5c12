package com.quararen.base.been.room;

/**
 * Mic applications of a voice room.
 */
public class ApplyInfoList {

}
