package com.quararen.base.been;

/**
 * An explanation text of the voice rooms.
 */
public class ExplainBean {

}
