package com.quararen.base.been;

/**
 * Result of setting a user's role in a room.
 */
public class RoleSetBean {

}
