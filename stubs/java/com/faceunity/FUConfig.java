// Stand-in for the FaceUnity Nama SDK integration: its settings.
package com.faceunity;

public class FUConfig {
    /** The device's level, from FuDeviceUtils.getDeviceType. */
    public static int DEVICE_TYPE;
}
