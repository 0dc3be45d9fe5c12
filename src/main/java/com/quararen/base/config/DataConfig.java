package com.quararen.base.config;

/** The user's data settings. */
public class DataConfig {
    /** 1 while teenager mode is on. */
    private static int teenagerMode;

    public static int getTeenagerMode() {
        return teenagerMode;
    }
}
