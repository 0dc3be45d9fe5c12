package com.quararen.ut.constans;

import android.content.Context;
import android.os.Environment;

import com.quararen.ut.AppCache;

import java.io.File;

/**
 * The app's folders, under the app's cache and files folders (set again by init(context) at
 * start-up); the camera folder is fixed.
 */
public class FileConstants {

    public static final String DEFAULT_CAMERA_FOLDER =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator + "Camera";

    /** Root of the app's cache (cleared by "clear cache"). */
    public static String appCacheDir;
    /** Pictures made by the app (covers, crops), with a trailing separator. */
    public static String imageDir;
    /** Downloads (cleared by "clear cache"). */
    public static String downloadDir;
    /** Image cache (cleared by "clear cache"). */
    public static String imageCacheDir;
    /** Saved log files. */
    public static String logDir;
    /** HTTP response cache. */
    public static String cacheDir;

    static {
        Context context = AppCache.getContext();
        try {
            if (context != null) {
                init(context);
            }
        } catch (RuntimeException e) {
            // loaded before the app has its folders (e.g. from App's own class set-up): init(context) sets them at start-up
        }
    }

    public static void init(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        appCacheDir = base.getAbsolutePath() + File.separator + "cache";
        imageDir = base.getAbsolutePath() + File.separator + "image" + File.separator;
        downloadDir = base.getAbsolutePath() + File.separator + "download";
        imageCacheDir = base.getAbsolutePath() + File.separator + "glide";
        logDir = context.getFilesDir().getAbsolutePath() + File.separator + "log";
        cacheDir = base.getAbsolutePath() + File.separator + "http";
        for (String dir : new String[]{appCacheDir, imageDir, downloadDir, imageCacheDir, logDir, cacheDir}) {
            new File(dir).mkdirs();
        }
    }
}
