package com.quararen.renovace2;

/** A reply whose envelope code is not the success code; carries the server's code and message. */
public class RenovaceException extends RuntimeException {
    private final int code;

    public RenovaceException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
