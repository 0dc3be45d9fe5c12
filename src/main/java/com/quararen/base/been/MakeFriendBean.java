package com.quararen.base.been;

/**
 * A room of the make-friends square.
 */
public class MakeFriendBean {

}
