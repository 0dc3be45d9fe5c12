package com.quararen.base.been;

/**
 * A row of the lucky gift rank.
 */
public class LuckRankBean {

}
