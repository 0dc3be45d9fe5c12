package com.quararen.renovace2;

/** Codes of the response envelope. */
public class RenovaceCode {
    /** Success. */
    public static final int a = 200;
}
