package com.quararen.base.been;

/**
 * Managers and users of a voice room.
 */
public class ManagerInfoBean {

}
