/*
 * Holds a response envelope whose payload is a plain list of strings, with a status code that
 * reads "-1" until something assigns it.
 */
package com.sellaza.app.model.base;

import java.io.Serializable;
import java.util.List;

public class CommonArrayModel implements Serializable {
    public String code = "-1";
    public String message;
    public List<String>data;

    @Override
    public String toString() {
        return "CommonModel{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
