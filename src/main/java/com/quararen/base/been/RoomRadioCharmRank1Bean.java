package com.quararen.base.been;

/**
 * Charm rank of a radio anchor.
 */
public class RoomRadioCharmRank1Bean {

}
