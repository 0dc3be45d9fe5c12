/*
 * Response envelope whose data payload is one object of any type; its toString prints only that
 * payload, not the inherited fields.
 */
package com.sellaza.app.model.base;

public class CommonParseModel<T> extends CommonModel {
    public T data;

    @Override
    public String toString() {
        return "CommonParseModel{" +
                "data=" + data +
                '}';
    }
}
