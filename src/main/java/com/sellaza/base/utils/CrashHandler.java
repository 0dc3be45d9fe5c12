/*
 * Records each uncaught exception in a log file in the app's private files directory, then passes
 * the crash on. init must run first: it keeps the application context that save needs and installs
 * this singleton as the default handler, remembering the handler it replaces. uncaughtException
 * writes the file and then forwards the crash to that remembered handler, so the earlier crash
 * behaviour still follows.
 */
package com.sellaza.base.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught-exception handler: writes the stack trace to files/crash/crash-<time>.log, then hands
 * the crash on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // This check stops a second init from making this handler its own predecessor, which would
        // make uncaughtException call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            save(error);
        } catch (Exception e) {
            Log.e(TAG, "crash log not written", e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }

    private void save(Throwable error) throws Exception {
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            out.println(Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
            error.printStackTrace(out);
        }
    }
}
