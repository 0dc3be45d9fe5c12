package com.quararen.base.been;

/**
 * Result of a coin exchange.
 */
public class ExchangeBean {

}
