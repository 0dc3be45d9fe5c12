package com.quararen.base.been.room;

/**
 * A row of a heart PK rank.
 */
public class HeartPkRankBean {

}
