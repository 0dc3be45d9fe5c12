package com.quararen.ut;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public class AppCache {

    private static Context context;

    /**
     * Set by AppLifecycleHandler.register at start-up; until then the context is looked up from the
     * running application.
     */
    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            Application app = currentApplication();
            if (app != null) {
                context = app;
            }
        }
        return context;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
