package com.quararen.base.been;

/**
 * A page of results.
 */
public class HttpPageDataBean<T> {

}
