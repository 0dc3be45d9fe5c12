package com.quararen.base.been.room;

/**
 * A page of egg game records.
 */
public class EggRecordBean {

}
