package com.quararen.base.been;

/**
 * Content fetched from an IM config url.
 */
public class IMDevelopBean {

}
