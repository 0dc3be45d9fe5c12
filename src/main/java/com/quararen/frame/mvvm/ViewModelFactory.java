/*
 * Builds view models for ViewModelProvider by reflection, using the Application and Bundle it
 * holds. It tries the (Application, Bundle) constructor first, then (Application), then no
 * arguments.
 */
package com.quararen.frame.mvvm;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Creates view models through their (Application, Bundle) or (Application) constructor. */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final Bundle data;

    public ViewModelFactory(Application application, Bundle data) {
        this.application = application;
        this.data = data;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            try {
                return modelClass.getConstructor(Application.class, Bundle.class).newInstance(application, data);
            } catch (NoSuchMethodException e) {
                try {
                    return modelClass.getConstructor(Application.class).newInstance(application);
                } catch (NoSuchMethodException e2) {
                    // Only a missing constructor moves on to the next try. Any other reflection
                    // error from an existing constructor goes straight to the outer catch.
                    return modelClass.getConstructor().newInstance();
                }
            }
        } catch (Exception e) {
            // Every failure, including a throwing constructor, is wrapped and rethrown, so create
            // never returns null.
            throw new RuntimeException("cannot create " + modelClass.getName(), e);
        }
    }
}
