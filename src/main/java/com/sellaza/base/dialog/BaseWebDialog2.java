package com.sellaza.base.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellaza.base.bean.WebTransportModel;
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment;

/**
 * A dialog showing the page of its WebTransportModel. The WebView is made once and kept: init loads the page, the
 * subclass puts the view into its layout and takes it out again on dismiss.
 */
public abstract class BaseWebDialog2 extends BaseDialogFragment {

    /** Told when the dialog goes away. */
    public interface WebDialogListener {
        void webDismiss();
    }

    protected WebView mWebView;
    protected WebDialogListener listener;
    protected WebTransportModel webModel;

    public void setWebModel(WebTransportModel webModel) {
        this.webModel = webModel;
    }

    public void setWebDialogListener(WebDialogListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void init() {
        if (mWebView == null) {
            mWebView = new WebView(requireContext());
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            mWebView.setWebViewClient(new WebViewClient());
        }
        if (webModel != null && webModel.url != null) {
            mWebView.loadUrl(webModel.url);
        }
    }
}
