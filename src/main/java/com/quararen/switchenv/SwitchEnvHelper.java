package com.quararen.switchenv;

/** Tells which kind of environment is in use. */
public class SwitchEnvHelper {
    private static final SwitchEnvHelper INSTANCE = new SwitchEnvHelper();

    public static SwitchEnvHelper a() {
        return INSTANCE;
    }

    public EnvType a_3() {
        return EnvType.Release;
    }
}
