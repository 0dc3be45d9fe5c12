package com.sellaza.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.kding.deviceunique.OAIDHelper;
import com.quararen.ut.AppCache;
import com.quararen.ut.AppUtil;
import com.quararen.ut.SpUtil;
import com.sellaza.base.BaseApplication;
import com.sellaza.base.constants.SPConstant;

import java.util.Locale;

/**
 * Number and time formatting, click throttling and device facts.
 */
public class Utility {

    private static final long CLICK_INTERVAL = 1000L;
    private static final long CLICK_INTERVAL_LONG = 2000L;
    private static long lastClickTime;

    /** 9999 stays "9999", 12345 gives "1万", 123456789 gives "1亿". */
    public static String numformat(long number) {
        if (number >= 100000000L) {
            return number / 100000000L + "亿";
        }
        if (number >= 10000L) {
            return number / 10000L + "万";
        }
        return String.valueOf(number);
    }

    /** Text that is not a whole number is returned unchanged. */
    public static String numformat(String number) {
        try {
            return numformat(Long.parseLong(number.trim()));
        } catch (RuntimeException e) {
            return number;
        }
    }

    /** Seconds as "HH:mm:ss". */
    public static String secToTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Seconds as "mm:ss", minutes counting on past 59. */
    public static String secToTime2(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Click throttle: true when the click may go ahead, i.e. the last accepted click is at least
     * 1 s (2 s when longInterval) ago; a click that comes sooner returns false.
     */
    public static boolean isFastDoubleClick(boolean longInterval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < (longInterval ? CLICK_INTERVAL_LONG : CLICK_INTERVAL)) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** Whether a time in seconds falls on today's date. */
    public static boolean isToday(long seconds) {
        return DateUtils.isToday(seconds * 1000L);
    }

    public static boolean isConnectNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The Android release, e.g. "Android 10". */
    public static String getBuildVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** The device id the requests' headers carry (UploadHttpConfig). */
    public static String getDeviceUUid() {
        Context c = AppCache.getContext();
        return SpUtil.getInstance(SPConstant.Config.INSTANCE.getSpName()).getString(SPConstant.Config.INSTANCE.getUUID(),
                OAIDHelper.Companion.getDeviceId(c, ChannelUtil.getChannel(c) + AppUtil.getVersionCode(c)
                        + BaseApplication.Companion.getAppId()));
    }
}
