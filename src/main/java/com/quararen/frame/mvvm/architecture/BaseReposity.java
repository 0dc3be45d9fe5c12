package com.quararen.frame.mvvm.architecture;

import com.quararen.renovace2.Renovace;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** A reposity over the Retrofit service S named by its subclass: apiService is S at the current base URL. */
public abstract class BaseReposity<S> {
    private final Class<S> serviceClass = serviceClass(getClass());

    public S getApiService() {
        return Renovace.create(serviceClass);
    }

    /** The service class given as the type argument of a subclass (also for subclasses of subclasses). */
    @SuppressWarnings("unchecked")
    public static <S> Class<S> serviceClass(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<S>) arg;
                }
            }
        }
        throw new IllegalArgumentException(type.getName() + " names no service type");
    }
}
