package com.quararen.base.been.room;

/**
 * A gift as a voice room lists it.
 */
public class GiftInfo {

}
