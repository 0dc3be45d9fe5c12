/*
 * Adds one typed special payload to the common response fields.
 */
package com.sellaza.base.bean.common;

/**
 * 在通用字段之外带有special数据的model
 */
public class CommonSpecialModel<T> extends CommonModel {

    public T special;

    /**
     * Prints only special; inherited fields such as code and message are not included.
     */
    @Override public String toString() {
        return "CommonParseModel{" +
                "special=" + special +
                '}';
    }
}
