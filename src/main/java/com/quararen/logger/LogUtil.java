package com.quararen.logger;

import android.util.Log;

/**
 * Logging through a replaceable LogConfig, which decides what is printed and where it goes.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    private static LogConfig config = new LogConfig();

    /** Replaces the config (e.g. one that also saves warnings to files). */
    public static void setConfig(LogConfig logConfig) {
        config = logConfig;
    }

    /** Info message under the given tag. */
    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void d(String msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void i(String msg) {
        print(Log.INFO, TAG, msg);
    }

    public static void e(String msg) {
        print(Log.ERROR, TAG, msg);
    }

    public static void log(String msg) {
        print(Log.DEBUG, TAG, msg);
    }

    /** A printer that logs under tag. */
    public static Printer withTag(String tag) {
        return new Printer(tag);
    }

    private static void print(int priority, String tag, String msg) {
        if (msg != null && config.isLoggable(tag, priority)) {
            config.log(priority, tag, msg, null);
        }
    }

    public static class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void print(String msg) {
            LogUtil.print(Log.DEBUG, tag, msg);
        }
    }

    /**
     * Prints every message to logcat. Subclasses filter (isLoggable) or copy messages (log).
     */
    public static class LogConfig {

        protected boolean isLoggable(String tag, int level) {
            return true;
        }

        protected void log(int priority, String tag, String msg, Throwable tr) {
            Log.println(priority, tag, tr == null ? msg : msg + '\n' + Log.getStackTraceString(tr));
        }
    }
}
