package com.quararen.base.been;

/**
 * Room state fetched after reconnecting.
 */
public class ReconnectionBean {

}
