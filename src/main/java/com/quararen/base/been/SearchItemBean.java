package com.quararen.base.been;

/**
 * A result of the radio search.
 */
public class SearchItemBean {

}
