package com.sellaza.app.utils;

import android.content.Context;

import com.sellaza.app.application.App;

/** The application's context, for code that has none at hand. */
public class VideoUtil {

    public static Context getContext() {
        return App.getInstance();
    }
}
