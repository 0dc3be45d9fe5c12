/*
 * Shows a short toast from any thread, and does nothing for a null context or a null or empty
 * message.
 */
package com.quararen.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quararen.ut.MainThreadHelper;

/**
 * Short toasts, shown on the main thread; an empty message shows nothing.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Context app = context.getApplicationContext();
        // The posted work holds only the application context; on the main thread it runs at once,
        // and otherwise it is posted there.
        MainThreadHelper.runOnMainThread(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }
}
