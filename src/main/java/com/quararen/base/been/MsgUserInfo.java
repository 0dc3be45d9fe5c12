package com.quararen.base.been;

/**
 * A recipient of a group message.
 */
public class MsgUserInfo {

}
