package com.sellaza.app.view;

import android.content.Context;
import android.util.AttributeSet;

/** The WebView of the layouts (fragment_webview). */
public class MyWebView extends LollipopFixedWebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
