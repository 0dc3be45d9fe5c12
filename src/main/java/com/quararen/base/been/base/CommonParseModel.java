package com.quararen.base.been.base;

/**
 * Envelope of the voice-room services: code, message and one typed payload.
 */
public class CommonParseModel<T> {

    public int code;

    public String message;

    public T data;
}
