/*
 * Shows one app-wide loading dialog through a lazily created singleton that holds at most one
 * AlertDialog, in a field shared by both show methods and cancelLoadingDialog. Each show call
 * first drops a stored dialog that is no longer visible. If none is held, it builds and shows a
 * fresh one, then replaces the window's content, so repeating a call while the dialog is visible
 * only swaps its contents. The two show variants differ in dim level, layout, animated icon and
 * error handling, and cancelLoadingDialog dismisses and forgets the dialog.
 */
package com.sellaza.base.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.sellaza.base.R;
import com.sellaza.app.view.SimpleWebpView;

public class LoadingDialog {

    /**
     * The only dialog this singleton tracks; null means none is held, and a non-null but hidden
     * dialog is discarded by the next show call.
     */
    private AlertDialog loadingDialog = null;

    /**
     * The JVM initialises the holder class on the first getInstance call, so the instance is
     * created lazily and exactly once.
     */
    private static class LoadingDialogHolder {
        private static LoadingDialog instance = new LoadingDialog();
    }

    public static LoadingDialog getInstance() {
        return LoadingDialogHolder.instance;
    }

    public void cancelLoadingDialog() {
        try {
            if (loadingDialog != null) {
                // If dismiss throws, the exception is printed and the field keeps the old dialog,
                // which the next show call drops once it is no longer showing.
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingDialog(Context context, String content) {
        try {
            // A dialog closed elsewhere, for example by the back key, is still referenced here;
            // forgetting it makes the next block build a new one.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog = null;
            }
            if (loadingDialog == null) {
                loadingDialog = new AlertDialog.Builder(context).create();
                // The no-title feature is requested before show and setContentView because window
                // features cannot be changed once content has been added.
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                loadingDialog.getWindow().setDimAmount(0.0f);
                loadingDialog.setCanceledOnTouchOutside(false);
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
            // Runs for both a newly built dialog and one that is already visible, so every call
            // re-inflates the layout and sets up the icon again.
            if (loadingDialog != null) {
                Window window = loadingDialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.CENTER);
                    window.setContentView(R.layout.dialog_loading);
                    SimpleWebpView imageIcon = window.findViewById(R.id.dialog_loading_iamge);
                    imageIcon.loadRes(R.drawable.ll_loding);
                    imageIcon.setAutoPlay(true);
                    TextView title = window.findViewById(R.id.dialog_loading_title);
                    if (content != null) {
                        title.setText(content);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A dialog that did appear is kept so cancelLoadingDialog can still dismiss it; one
            // that failed before showing is dropped.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog = null;
            }
        }
    }

    public void showSysLoadingDialog(Activity activity, String content) {
        if (activity == null) {
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog = null;
        }
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(activity).create();
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            loadingDialog.getWindow().setDimAmount(0.5f);
            // When the activity is finishing, the dialog is stored without being shown, and the
            // next show call discards it as not showing.
            if (!activity.isFinishing()) {
                loadingDialog.show();
            }
        }
        Window window = loadingDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.dialog_progress);
            TextView title = window.findViewById(R.id.dialog_loading_title);
            if (content != null) {
                title.setText(content);
            }
        }
    }

    public void showLoadingDialog(Context context) {
        // Dismissing first forces a new dialog, and the null content leaves the title text that
        // the layout defines.
        cancelLoadingDialog();
        showLoadingDialog(context, null);
    }
}
