package com.quararen.base.been;

/**
 * Result of a lucky gift draw.
 */
public class GiftLuckBean {

}
