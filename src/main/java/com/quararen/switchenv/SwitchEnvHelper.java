package com.quararen.switchenv;

/** Tells which kind of environment is in use. */
public class SwitchEnvHelper {
    private static final SwitchEnvHelper INSTANCE = new SwitchEnvHelper();

    public static SwitchEnvHelper getInstance() {
        return INSTANCE;
    }

    public EnvType getEnvType() {
        return EnvType.Release;
    }
}
