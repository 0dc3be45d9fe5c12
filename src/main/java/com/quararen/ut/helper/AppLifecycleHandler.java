/*
 * Registers one lifecycle callback on the application that feeds ActivityManager's stack. It
 * pushes each activity when created, moves it to the top again when resumed, and drops it when
 * destroyed, so the stack's top follows the foreground activity.
 */
package com.quararen.ut.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quararen.ut.AppCache;

/**
 * Keeps ActivityManager's stack in step with the activities.
 */
public class AppLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static Application registeredOn;

    /** Registers the handler once on the application. */
    public static void register(Application application) {
        AppCache.setContext(application);
        // Comparing with the application last registered keeps repeated calls for the same
        // application from adding a second callback.
        if (registeredOn != application) {
            registeredOn = application;
            application.registerActivityLifecycleCallbacks(new AppLifecycleHandler());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityManager.getInstance().add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // ActivityManager.add removes the activity before appending it, so resuming an older
        // activity makes it the top again.
        ActivityManager.getInstance().add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityManager.getInstance().remove(activity);
    }
}
