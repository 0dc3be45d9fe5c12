package com.quararen.base.been.room;

/**
 * A message of a room's chat history.
 */
public class MsgHistoryBean {

}
