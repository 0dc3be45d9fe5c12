/*
 * Shows the inherited web view in a fixed full-web layout. The dialog has full-height gravity and
 * is not cancelable. On dismiss the web view is detached and the listener is notified.
 */
package com.sellaza.base.dialog;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.sellaza.base.R;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;

import org.jetbrains.annotations.NotNull;

public class WebFullFragmentDialog2 extends BaseWebDialog2 {
    private LinearLayout layout_2;


    /**
     * Gravity and cancelability are applied once in the constructor, unlike the sibling dialogs
     * that apply them in onStart.
     */
    public WebFullFragmentDialog2() {
        applyGravityStyle(GravityEnum.HeightFullScreen);
        applyCancelable(false);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_fragment_full_web_voice;
    }

    @Override
    public void init() {
        super.init();
        layout_2 = getView().findViewById(R.id.layou);
        layout_2.addView(mWebView);
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        layout_2.removeAllViews();
        if (listener != null) {
            listener.webDismiss();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
