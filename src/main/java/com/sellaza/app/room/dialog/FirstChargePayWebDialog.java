/*
 * A full-height payment web dialog that can't be cancelled. It places the mWebView from
 * BaseWebDialog into its own layout container during init and detaches it again on dismiss.
 */
package com.sellaza.app.room.dialog;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.sellaza.app.R;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;

import org.jetbrains.annotations.NotNull;

public class FirstChargePayWebDialog extends BaseWebDialog {

    private RelativeLayout layout;
    @Override
    public int getViewLayoutId() {
        return R.layout.dialog_fragment_choose_pay;
    }

    @Override
    public void init() {
        super.init();
        layout=((RelativeLayout) getView().findViewById(R.id.layou));
        layout.addView(mWebView);
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Leaves mWebView with no parent once the dialog is gone.
        layout.removeAllViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyGravityStyle(GravityEnum.HeightFullScreen);
        applyCancelable(false);
    }

}
