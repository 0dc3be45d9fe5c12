package com.quararen.switchenv;

/** The kind of environment the app runs against. */
public enum EnvType {
    Release
}
