/*
 * Shows the inherited web view in a centred, cancelable dialog whose layout the caller sets
 * through setLayout before the view is created. init stretches the container to full width and
 * screen height, then adds the web view. Dismissal detaches it and notifies the listener.
 */
package com.sellaza.base.dialog;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellaza.base.R;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;
import com.sellaza.base.utils.ScreenUtils;

import org.jetbrains.annotations.NotNull;

public class WebCenterFragmentDialog extends BaseWebDialog2 {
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
        // The cast requires the container's parent in the chosen layout to be a LinearLayout. The
        // height is the raw screen height in pixels, not a match-parent value.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils.getScreenHeight(getContext());
        layout.setLayoutParams(layoutParams);
        layout.addView(mWebView);
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        layout.removeAllViews();
        if (listener != null) {
            listener.webDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        applyGravityStyle(GravityEnum.Center);
        applyCancelable(true);
    }
}
