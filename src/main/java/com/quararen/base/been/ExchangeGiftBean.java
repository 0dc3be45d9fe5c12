package com.quararen.base.been;

/**
 * A gift offered in exchange.
 */
public class ExchangeGiftBean {

}
