package com.quararen.base.been;

/**
 * The user a heartbeat match found.
 */
public class MatchUserBean {

}
