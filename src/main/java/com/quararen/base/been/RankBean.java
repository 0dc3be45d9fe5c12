package com.quararen.base.been;

/**
 * A row of a gift rank.
 */
public class RankBean {

}
