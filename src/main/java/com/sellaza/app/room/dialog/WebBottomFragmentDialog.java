/*
 * A cancelable bottom dialog that puts the WebView from BaseWebDialog into R.id.layou, inside a
 * layout chosen by the caller. setLayout must run before the view is inflated, since
 * getViewLayoutId returns mLayoutId and that is 0 until then. On dismiss the WebView is detached
 * and the listener is told.
 */
package com.sellaza.app.room.dialog;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.sellaza.app.R;
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum;

import org.jetbrains.annotations.NotNull;

public class WebBottomFragmentDialog extends BaseWebDialog {

    private LinearLayout layout;
    private LinearLayout llRoot;
    /**
     * Holds 0 by default and 1 after setIsBackgroundGone. init checks it, so the setter must come
     * before init.
     */
    private int isBackgroundGone = 0;

    private int mLayoutId;

    @Override
    public int getViewLayoutId() {
        return mLayoutId;
    }

    @Override
    public void init() {
        super.init();
        layout = (LinearLayout) getView().findViewById(R.id.layou);
        llRoot = (LinearLayout) getView().findViewById(R.id.llRoot);
        // A view can have only one parent, so the WebView added here is removed again in onDismiss
        // before it can be attached elsewhere.
        layout.addView(mWebView);
        if (isBackgroundGone == 1) {
            // Resource 0 clears the root's background.
            llRoot.setBackgroundResource(0);//去掉半透明背景
        }
    }

    @Override
    public void onDismiss(@NotNull DialogInterface di) {
        super.onDismiss(di);
        // Detaches the WebView after the base dismissal and before the listener is notified.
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

    //不显示背景
    public void setIsBackgroundGone() {
        isBackgroundGone = 1;
    }

    public void setLayout(int layout) {
        mLayoutId = layout;
    }
}
