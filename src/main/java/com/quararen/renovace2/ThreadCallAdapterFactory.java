/*
 * Wraps the RxJava adapter for service methods that return Observable and are marked
 * RenovaceThread with MAIN, adding observeOn for the Android main thread. Any other method gets
 * null here, so Retrofit tries the next factory.
 */
package com.quararen.renovace2;

import com.quararen.renovace2.thread.RenovaceThread;
import com.quararen.renovace2.thread.ThreadStrategy;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/** Honours {@link RenovaceThread}: an Observable of such a method is observed on the thread it names. */
class ThreadCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        RenovaceThread thread = null;
        for (Annotation a : annotations) {
            if (a instanceof RenovaceThread) {
                thread = (RenovaceThread) a;
            }
        }
        if (thread == null || thread.observeThread() != ThreadStrategy.MAIN) {
            return null;
        }
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> delegate =
                (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, returnType, annotations);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                // Passing the delegate's body type through keeps converter lookup the same as
                // without the wrapper.
                return delegate.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                return ((Observable<?>) delegate.adapt(call)).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
