/*
 * A full-height dialog that cannot be cancelled and hosts the WebView from BaseWebDialog inside
 * the fixed dialog_fragment_full_web layout. Gravity and cancelability are set once in the
 * constructor, not in onStart. On dismiss it detaches the WebView and notifies the listener.
 */
package com.sellaza.app.room.dialog;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.sellaza.app.R;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;

import org.jetbrains.annotations.NotNull;

public class WebFullFragmentDialog extends BaseWebDialog {
    private LinearLayout layout;

    public WebFullFragmentDialog() {
        applyGravityStyle(GravityEnum.HeightFullScreen);
        applyCancelable(false);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_fragment_full_web;
    }

    @Override
    public void init() {
        super.init();
        layout = (LinearLayout) getView().findViewById(R.id.layou);
        // Pairs with removeAllViews in onDismiss, so the WebView never keeps this layout as its
        // parent after the dialog closes.
        layout.addView(mWebView);
    }

    @Override
    public void onDismiss(@NotNull DialogInterface di) {
        super.onDismiss(di);
        layout.removeAllViews();

        // listener comes from BaseWebDialog and may be null, so it is checked before webDismiss is
        // called.
        if (listener != null) {
            listener.webDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
