package com.quararen.base.been;

/**
 * The mic seats a gift can be sent to.
 */
public class GiftMaiweiInfoBean {

}
