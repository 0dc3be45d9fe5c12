/*
 * Holds one process-wide WebView, built from the application context when the class first loads,
 * and hands it out.
 */
package com.sellaza.app.view;

import android.webkit.WebView;

import com.sellaza.app.application.App;

public class X5WebView{

    private static WebView instance = new WebView(App.getInstance().getApplicationContext());

    private X5WebView() {
    }

    public static WebView getInstance(){
        return instance;
    }
}
