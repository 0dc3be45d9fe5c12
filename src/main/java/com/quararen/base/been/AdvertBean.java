package com.quararen.base.been;

/**
 * A flash screen ad.
 */
public class AdvertBean {

}
