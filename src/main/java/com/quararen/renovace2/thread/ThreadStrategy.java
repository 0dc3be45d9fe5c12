package com.quararen.renovace2.thread;

/** The thread a service method's results arrive on. */
public enum ThreadStrategy {
    MAIN
}
