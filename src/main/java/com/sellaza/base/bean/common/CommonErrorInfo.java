/*
 * Pairs an error code and error text with a data payload of any type.
 */
package com.sellaza.base.bean.common;

/**
 * 满足一些接口出错时仍返回data的情况。<br>
 */

public class CommonErrorInfo<T> {

    /**
     * data的类型由具体接口决定
     */
    public T data;

    public String errorCode;

    public String errorInfo;
}
