package com.quararen.ut.constans;

public class Constants {

    /** Debug build: every log level is printed (see SavaLogConfig). */
    public static boolean isDebug = false;
}
