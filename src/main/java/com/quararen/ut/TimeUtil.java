package com.quararen.ut;

import java.util.Locale;

public class TimeUtil {

    /** Seconds as "mm:ss", e.g. 125 gives "02:05". */
    public static String formatMinSec(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Now in seconds since the epoch. */
    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }
}
