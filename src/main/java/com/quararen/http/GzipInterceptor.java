package com.quararen.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/** Sends request bodies gzip-compressed (Content-Encoding: gzip). */
class GzipInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if (body == null || request.header("Content-Encoding") != null) {
            return chain.proceed(request);
        }
        Buffer compressed = new Buffer();
        BufferedSink gzip = Okio.buffer(new GzipSink(compressed));
        body.writeTo(gzip);
        gzip.close();
        // a network interceptor: the length headers are already set, so they are set again for the new body
        return chain.proceed(request.newBuilder()
                .header("Content-Encoding", "gzip")
                .header("Content-Length", String.valueOf(compressed.size()))
                .removeHeader("Transfer-Encoding")
                .method(request.method(), RequestBody.create(compressed.readByteString(), body.contentType()))
                .build());
    }
}
