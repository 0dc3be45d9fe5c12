package com.sellaza.base.bean.common;

/**
 * Envelope with one typed payload beside the common fields (code, message, ...).
 */
public class CommonParseModel<T> extends CommonModel {

    public T data;

    @Override
    public String toString() {
        return "CommonParseModel{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
