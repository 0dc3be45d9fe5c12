/*
 * Extends the base Utility with small Android helpers: the soft keyboard for an EditText, the
 * clipboard, resource-to-bitmap conversion, duration and date text, the version name and an
 * activity liveness test. Every method is static and keeps no state.
 */
package com.sellaza.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App helpers on top of {@link com.sellaza.base.utils.Utility}: keyboard, clipboard, bitmaps,
 * dates and the version name.
 */
public class Utility extends com.sellaza.base.utils.Utility {

    /**
     * requestFocus comes first because showSoftInput only acts on a view that has focus.
     * SHOW_IMPLICIT marks the request as not explicitly made by the user.
     */
    public static void openKeybord(EditText editText, Context context) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The EditText only supplies its window token here. It does not need focus for the keyboard to
     * close.
     */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** The drawable as a bitmap; drawables that are not bitmaps are drawn at their own size. */
    public static Bitmap useBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as colours, report -1, and createBitmap rejects
        // sizes of 0 or less. These drawables become a 1-pixel bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Seconds as "1小时2分3秒"; hours and minutes are left out while they are 0. */
    public static String formatSecondsStr(long seconds) {
        StringBuilder text = new StringBuilder();
        if (seconds >= 3600) {
            text.append(seconds / 3600).append("小时");
        }
        // Minutes are written whenever seconds reach 60: 125 gives 2分5秒, 3723 gives 1小时2分3秒 and
        // 3600 gives 1小时0分0秒. Below 60 only the seconds part is written.
        if (seconds >= 60) {
            text.append(seconds % 3600 / 60).append("分");
        }
        return text.append(seconds % 60).append("秒").toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned when the package manager does not know this package.
            return "";
        }
    }

    /** True when the activity is gone or going: null, finishing or destroyed. */
    public static boolean isDestroy(Activity activity) {
        // isDestroyed is checked as well as isFinishing because an activity can already be
        // destroyed without finishing being reported.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip label "text" is only a description. The copied content is the text passed
            // in.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** A time in seconds as "yyyy-MM-dd". */
    public static String date2TimeStamp(long seconds) {
        // Seconds are turned into milliseconds. The date follows the device's default time zone,
        // so one value can show different days on different devices, and Locale.US keeps the
        // digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000L));
    }
}
