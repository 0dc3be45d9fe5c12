package com.fenrinor.datasource;

import com.quararen.renovace2.Renovace;

/** A reposity over the (suspend) Retrofit service S named by its subclass. */
public abstract class BaseReposity<S> {
    private final Class<S> serviceClass =
            com.quararen.frame.mvvm.architecture.BaseReposity.serviceClass(getClass());

    public S getApiService() {
        return Renovace.create(serviceClass);
    }
}
