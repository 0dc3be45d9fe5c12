package com.quararen.renovace2;

/** The response envelope: code, message and the payload. */
public class RenovaceBean<T> {
    public int code = -1;
    public String message;
    public T data;
}
