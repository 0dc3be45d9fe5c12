/*
 * Reads the distribution channel from the app's manifest meta-data once and keeps it in a static
 * field for later calls. getChannel calls readChannel only while that cache is null. A missing
 * value is cached as the empty string, which getChannel then turns into the caller's default.
 */
package com.sellaza.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel, read from the manifest meta-data "CHANNEL" and cached.
 */
public class ChannelUtil {

    public static final String META_KEY = "CHANNEL";

    private static String channel;

    public static String getChannel(Context context) {
        return getChannel(context, "");
    }

    /** Returns defaultChannel when the manifest names none. */
    public static String getChannel(Context context, String defaultChannel) {
        if (channel == null) {
            channel = readChannel(context);
        }
        return channel.isEmpty() ? defaultChannel : channel;
    }

    private static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(META_KEY);
            // toString also covers meta-data values that are not strings, such as a number written
            // in the manifest.
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
