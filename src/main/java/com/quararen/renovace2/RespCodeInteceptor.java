package com.quararen.renovace2;

/** Global check of envelope codes: told of every reply whose code is not the success code. */
public interface RespCodeInteceptor {
    void intercept(int code, String message);
}
