/*
 * Times each call through the rest of the chain, logging method and URL before it and the status
 * after it, only in debug mode.
 */
package com.quararen.renovace2.interceptor;

import com.quararen.renovace2.Util.RenovaceLogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request and the status of its reply. */
public class RenovaceLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        RenovaceLogUtil.log("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        RenovaceLogUtil.log("<-- " + response.code() + " " + request.url() + " ("
                + (System.nanoTime() - start) / 1000000 + " ms)");
        return response;
    }
}
