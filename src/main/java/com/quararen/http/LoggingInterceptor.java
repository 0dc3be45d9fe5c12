package com.quararen.http;

import com.quararen.renovace2.Util.RenovaceLogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Debug log of each request's method, URL and headers, and of the reply's status. */
class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RenovaceLogUtil.log(request.method() + " " + request.url() + "\n" + request.headers());
        Response response = chain.proceed(request);
        RenovaceLogUtil.log(response.code() + " " + request.url());
        return response;
    }
}
