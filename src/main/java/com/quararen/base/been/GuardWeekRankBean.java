package com.quararen.base.been;

/**
 * A row of a radio room's weekly guard rank.
 */
public class GuardWeekRankBean {

}
