/*
 * Shows the inherited web view in a bottom-aligned, cancelable dialog whose layout resource the
 * caller chooses. setLayout must run before the view is created, because getViewLayoutId returns
 * that id. On dismiss the web view is detached and the listener is notified.
 */
package com.sellaza.base.dialog;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.sellaza.base.R;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;

import org.jetbrains.annotations.NotNull;

public class WebBottomFragmentDialog2 extends BaseWebDialog2 {
    private int mLayoutId;
    private LinearLayout layout;

    public void setLayout(int mLayoutId) {
        this.mLayoutId = mLayoutId;
    }

    @Override
    public int getViewLayoutId() {
        return mLayoutId;
    }

    @Override
    public void init() {
        super.init();
        layout = getView().findViewById(R.id.layou);
        layout.addView(mWebView);
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Detaching mWebView lets the same web view be added to a container again the next time
        // init runs.
        layout.removeAllViews();
        if (listener != null) {
            listener.webDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        applyGravityStyle(GravityEnum.Bottom);
        applyCancelable(true);
    }
}
