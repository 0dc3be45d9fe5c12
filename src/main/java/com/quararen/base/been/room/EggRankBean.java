package com.quararen.base.been.room;

/**
 * A row of the egg game rank.
 */
public class EggRankBean {

}
