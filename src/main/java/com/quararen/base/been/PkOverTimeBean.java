package com.quararen.base.been;

/**
 * Result of adding PK time.
 */
public class PkOverTimeBean {

}
