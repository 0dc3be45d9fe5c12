package com.quararen.base.been;

/**
 * Users of the heartbeat (match) list.
 */
public class HeartbeatListBean {

}
