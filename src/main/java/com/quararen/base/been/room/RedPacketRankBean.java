package com.quararen.base.been.room;

/**
 * A row of a red packet rank.
 */
public class RedPacketRankBean {

}
