package com.quararen.base.been;

/**
 * A banner of the voice rooms.
 */
public class BannerBean {

}
