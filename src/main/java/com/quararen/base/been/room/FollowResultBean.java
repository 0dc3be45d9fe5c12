package com.quararen.base.been.room;

/**
 * Answer to following (collecting) a voice room.
 */
public class FollowResultBean {

}
