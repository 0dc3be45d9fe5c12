package com.quararen.base.been;

/**
 * Payload of answers that carry nothing but success.
 */
public class BaseBean {

}
