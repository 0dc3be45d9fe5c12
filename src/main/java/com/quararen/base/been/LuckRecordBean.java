package com.quararen.base.been;

/**
 * A lucky gift record.
 */
public class LuckRecordBean {

}
