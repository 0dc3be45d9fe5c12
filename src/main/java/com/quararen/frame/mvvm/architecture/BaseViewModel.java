/*
 * Base Android view model that keeps the Application and exposes showToastLiveData for the screen
 * to observe. The one-argument constructor delegates with a null Bundle.
 */
package com.quararen.frame.mvvm.architecture;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/** View model with the screen's reposities and a toast channel for the screen. */
public class BaseViewModel extends AndroidViewModel {
    protected final Application application;
    public final MutableLiveData<String> showToastLiveData = new MutableLiveData<>();

    public BaseViewModel(Application application) {
        this(application, null);
    }

    public BaseViewModel(Application application, Bundle data) {
        super(application);
        this.application = application;
    }

    public MutableLiveData<String> getShowToastLiveData() {
        return showToastLiveData;
    }

    /**
     * Reposities come from the shared ReposityManager, so every view model asking for one class
     * gets the same instance.
     */
    public <R> R getRepo(Class<R> type) {
        return ReposityManager.getInstance().obtainReposity(type);
    }
}
